package constants;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import types.AnnotationSource;
import types.SimpleType;

public final class ShortValue extends PrimitiveValue<Short> {
    public ShortValue(short value) {
        super(Short.valueOf(value));
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // The type is the module's built-in Short primitive.
        SimpleType shortType = module.getBuiltIns().getPrimitiveType(PrimitiveType.SHORT);
        return shortType;
    }

    @Override
    public String toString() {
        // Renders as Kotlin source, e.g. 7 becomes "7.toShort()"; negatives keep their sign.
        return value + ".toShort()";
    }
}
