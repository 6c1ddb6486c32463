/*
 * Indexes a package fragment's class protos by class id at construction, then answers lookups from
 * that map. A hit is wrapped in a new LazyMode that carries the name resolver, the metadata
 * version and the class source the loader function returns for that id. Nothing here changes the
 * map after construction. findClass builds a fresh result on each call instead of caching it. A
 * miss returns null without invoking the loader.
 */
package metadata;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import collections.CollectionUtils;
import functions.OneArgFunction;
import kotlin.collections.MapsKt;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$PackageFragment;
import naming.ClassId;
import protoutil.MetadataVersion;
import protoutil.NameResolver;
import sources.ClassSource;

public final class PackageClassIndex implements ClassLookup {
    /**
     * Iteration follows the fragment's class list order. A duplicate id keeps the later proto, at
     * the first one's position.
     */
    public final Map<ClassId, ProtoBuf$Class> classesById;
    public final NameResolver nameResolver;
    public final MetadataVersion metadataVersion;
    public final OneArgFunction<ClassId, ClassSource> classLoader;

    public PackageClassIndex(ProtoBuf$PackageFragment packageFragment, NameResolver nameResolver, MetadataVersion metadataVersion, OneArgFunction<? super ClassId, ? extends ClassSource> classLoader) {
        // Must be set before the loop below, which reads this.nameResolver to build each key.
        this.nameResolver = nameResolver;
        this.metadataVersion = metadataVersion;
        // The unchecked cast drops the wildcards, and the function is only invoked with ClassId
        // keys here.
        this.classLoader = (OneArgFunction) classLoader;
        Iterable classProtos = packageFragment.getClass_List();
        Intrinsics.checkNotNullExpressionValue(classProtos, "proto.class_List");
        Iterable classes = classProtos;
        // Index the package's classes by their class id
        int capacity = MapsKt.mapCapacity(CollectionUtils.sizeOrDefault(classes, 10));
        // The capacity is floored at 16 with load factor 0.75. For example, 5 classes give a
        // computed capacity below 16, so 16 is used.
        Map classMap = (LinkedHashMap) new LinkedHashMap(capacity < 16 ? 16 : capacity, 0.75f);
        for (Object element : classes) {
            // Each key comes from passing the resolver and the proto's fq-name index to the
            // helper.
            classMap.put(androidx.preference.m_2.p(this.nameResolver, ((ProtoBuf$Class) element).getFqName()), element);
        }
        this.classesById = classMap;
    }

    @Override
    public LazyMode findClass(ClassId classId) {
        Intrinsics.checkNotNullParameter(classId, "classId");
        ProtoBuf$Class classProto = this.classesById.get(classId);
        // A hit calls the loader every time, so each call yields a new LazyMode and a freshly
        // obtained class source.
        return classProto == null ? null : new LazyMode(this.nameResolver, classProto, this.metadataVersion, this.classLoader.invoke(classId));
    }
}
