package constants;

import app.builtins.StandardNames;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ClassDescriptor;
import descriptors.ModuleDescriptor;
import descriptors.ModuleUtils;

import types.AnnotationSource;
import types.ErrorUtils;
import types.SimpleType;

public final class UByteValue extends UnsignedValue<Byte> {
    public UByteValue(byte value) {
        super(value);
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        SimpleType defaultType;
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassAcrossModuleDependencies = ModuleUtils.findClass(module, StandardNames.FqNames.uByte);
        // Falls back to an error type if UByte is not found or has no default type, so this never
        // returns null.
        if (findClassAcrossModuleDependencies == null || (defaultType = findClassAcrossModuleDependencies.getDefaultType()) == null) {
            defaultType = ErrorUtils.createErrorType("Unsigned type UByte not found");
        }
        return defaultType;
    }

    @Override
    public String toString() {
        // intValue keeps the sign, so a stored byte of -1 prints as "-1.toUByte()", not 255.
        return ((Number) this.value).intValue() + ".toUByte()";
    }
}
