/*
 * Represents a Short constant, typed as the module's built-in primitive Short.
 */
package constants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class ShortValue extends IntegerValueConstant<Short> {
    public ShortValue(short value) {
        // Short.valueOf boxes the primitive before it reaches the superclass, which holds it as a
        // Short.
        super(Short.valueOf(value));
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType shortType = module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.SHORT);
        return shortType;
    }

    @Override
    public String toString() {
        // Prints the number with a .toShort() suffix and keeps the sign: 7 shows as 7.toShort()
        // and -3 as -3.toShort().
        return getValue() + ".toShort()";
    }
}
