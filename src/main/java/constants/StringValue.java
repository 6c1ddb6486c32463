/*
 * Represents a string constant whose type is the module's built-in String and whose text form is
 * the value in double quotes.
 */
package constants;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class StringValue extends ConstantValue<String> {
    public StringValue(String value) {
        super(value);
        // A null value is rejected with an exception right after the superclass constructor runs.
        Intrinsics.checkNotNullParameter(value, "value");
    }

    @Override
    public KotlinType getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType stringType = module.getBuiltIns().getStringType();
        Intrinsics.checkNotNullExpressionValue(stringType, "module.builtIns.stringType");
        return stringType;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // No escaping is done: the value abc prints as "abc", and any quotes inside the value are
        // copied as they are.
        sb.append('\"');
        sb.append(getValue());
        sb.append('\"');
        return sb.toString();
    }
}
