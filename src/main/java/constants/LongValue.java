/*
 * Represents a Long constant: getType asks the module's built-ins for the primitive Long type, and
 * toString prints the number followed by .toLong(), so 42 shows as 42.toLong().
 */
package constants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerValueConstant;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class LongValue extends IntegerValueConstant<Long> {
    public LongValue(long value) {
        super(value);
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        // checkNotNullParameter throws at once if module is null, before any built-ins lookup.
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType longType = module.getBuiltIns().getPrimitiveKotlinType(PrimitiveType.LONG);
        return longType;
    }

    @Override
    public String toString() {
        return getValue() + ".toLong()";
    }
}
