/*
 * Small helpers for building diagnostic text and for reading a boolean flag that must not be null.
 */
package metadata;

import kotlin.jvm.internal.Intrinsics;

import protoutil.Flags;
import typing.TypeInfo;

public final class DiagnosticUtils {

    /**
     * Returns the builder rather than a string, so callers can append more before toString. A null
     * type appends as "null".
     */
    public static StringBuilder buildMessage(String prefix, TypeInfo type, String suffix) {
        return new StringBuilder().append(prefix).append(type).append(suffix);
    }

    /**
     * Throws with failureMessage when flag.get yields null, instead of failing later on unboxing.
     * Otherwise it returns the unboxed value.
     */
    public static boolean requireBooleanValue(Flags.BooleanFlag flag, int index, String failureMessage) {
        Boolean value = flag.get(index);
        Intrinsics.checkNotNullExpressionValue(value, failureMessage);
        return value.booleanValue();
    }

}
