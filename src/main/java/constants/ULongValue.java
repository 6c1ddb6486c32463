package constants;

import app.builtins.StandardNames;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ClassDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.ModuleUtils;

import types.AnnotationSource;
import types.ErrorUtils;
import types.SimpleType;

public final class ULongValue extends UnsignedValue<Long> {
    public ULongValue(long value) {
        super(value);
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        SimpleType defaultType;
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassAcrossModuleDependencies = ModuleUtils.findClass(module, StandardNames.FqNames.uLong);
        // Falls back to an error type if ULong is not found or has no default type, so this never
        // returns null.
        if (findClassAcrossModuleDependencies == null || (defaultType = findClassAcrossModuleDependencies.getDefaultType()) == null) {
            defaultType = ErrorUtils.createErrorType("Unsigned type ULong not found");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // The signed long is printed, so a stored -1 prints as "-1.toULong()", not
        // 18446744073709551615.
        return ((Number) this.value).longValue() + ".toULong()";
    }
}
