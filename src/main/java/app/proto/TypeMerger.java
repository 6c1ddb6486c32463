package app.proto;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;

/**
 * Merges the fields of a second protobuf type into a copy of the first one.
 */
public final class TypeMerger {
    /**
     * Returns a new message built from a copy of type, so neither argument is modified.
     */
    public static ProtoBuf.Type merge(ProtoBuf.Type type, ProtoBuf.Type other) {
        ProtoBuf.Type.Builder builder = ProtoBuf.Type.newBuilder(type);
        builder.mergeFrom(other);
        return builder.buildPartial();
    }
}
