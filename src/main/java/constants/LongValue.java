package constants;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import types.AnnotationSource;
import types.SimpleType;

/**
 * Constant holding a Long value.
 */
public final class LongValue extends PrimitiveValue<Long> {
    public LongValue(long value) {
        super(value);
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // The type is the module's built-in Long primitive.
        SimpleType longType = module.getBuiltIns().getPrimitiveType(PrimitiveType.LONG);
        return longType;
    }

    @Override
    public String toString() {
        // Renders as Kotlin source, e.g. 5 becomes "5.toLong()".
        return value + ".toLong()";
    }
}
