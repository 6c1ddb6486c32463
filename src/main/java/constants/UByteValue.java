/*
 * Represents an unsigned byte constant, typed by looking up the UByte class across the module and
 * its dependencies, with an error type of kind NOT_FOUND_UNSIGNED_TYPE when that lookup fails.
 */
package constants;

import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.constants.UnsignedValueConstant;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind;
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class UByteValue extends UnsignedValueConstant<Byte> {
    public UByteValue(byte value) {
        super(value);
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        SimpleType defaultType;
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassAcrossModuleDependencies = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uByte);
        // The assignment inside the condition runs only when a class was found; a missing class or
        // a null default type both fall back to the error type instead of throwing.
        if (findClassAcrossModuleDependencies == null || (defaultType = findClassAcrossModuleDependencies.getDefaultType()) == null) {
            defaultType = ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "UByte");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // The byte is stored signed and printed through intValue, so a stored -1 prints as
        // -1.toUByte() and 5 as 5.toUByte().
        return ((Number) getValue()).intValue() + ".toUByte()";
    }
}
