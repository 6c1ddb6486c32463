/*
 * Represents the null literal as a constant that carries no value and reports the module's
 * nullable Nothing built-in type.
 */
package constants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class NullValue extends ConstantValue<Void> {

    public NullValue() {
        // Void has no instances, so null is the only value this constant can hold.
        super(null);
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        // Nullable Nothing is the type of a null literal.
        SimpleType nullableNothingType = module.getBuiltIns().getNullableNothingType();
        return nullableNothingType;
    }
}
