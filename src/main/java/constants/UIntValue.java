package constants;

import app.builtins.StandardNames;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ClassDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.ModuleUtils;

import types.AnnotationSource;
import types.ErrorUtils;
import types.SimpleType;

public final class UIntValue extends UnsignedValue<Integer> {
    public UIntValue(int value) {
        super(value);
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        SimpleType defaultType;
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassAcrossModuleDependencies = ModuleUtils.findClass(module, StandardNames.FqNames.uInt);
        // Falls back to an error type if UInt is not found or has no default type, so this never
        // returns null.
        if (findClassAcrossModuleDependencies == null || (defaultType = findClassAcrossModuleDependencies.getDefaultType()) == null) {
            defaultType = ErrorUtils.createErrorType("Unsigned type UInt not found");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // The signed int is printed, so a stored -1 prints as "-1.toUInt()", not 4294967295.
        return ((Number) this.value).intValue() + ".toUInt()";
    }
}
