package constants;

import kotlin.jvm.internal.Intrinsics;

import descriptors.ModuleDescriptor;

import types.AnnotationSource;
import types.SimpleType;

public final class NullValue extends ConstantValue<Void> {

    /**
     * Null has no payload, so the stored value is always null.
     */
    public NullValue() {
        super(null);
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // true selects nullable Nothing, the type of a null literal.
        SimpleType nullableNothingType = module.getBuiltIns().getBuiltInsContext().getNothingType(true);
        return nullableNothingType;
    }
}
