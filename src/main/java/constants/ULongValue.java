/*
 * Represents an unsigned long constant whose type is the ULong class found across the module's
 * dependencies, falling back to an error type of kind NOT_FOUND_UNSIGNED_TYPE when that class is
 * unavailable.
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

public final class ULongValue extends UnsignedValueConstant<Long> {
    public ULongValue(long value) {
        super(value);
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        SimpleType defaultType;
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassAcrossModuleDependencies = FindClassInModuleKt.findClassAcrossModuleDependencies(module, StandardNames.FqNames.uLong);
        // defaultType is assigned only inside the condition, after a non-null class; any failure
        // leaves the error type as the result.
        if (findClassAcrossModuleDependencies == null || (defaultType = findClassAcrossModuleDependencies.getDefaultType()) == null) {
            defaultType = ErrorUtils.createErrorType(ErrorTypeKind.NOT_FOUND_UNSIGNED_TYPE, "ULong");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // longValue prints the stored signed long, so -1 appears as -1.toULong() and 300 as
        // 300.toULong().
        return ((Number) getValue()).longValue() + ".toULong()";
    }
}
