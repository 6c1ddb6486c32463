package constants;

import com.google.android.gms.internal.ads.gy;

import descriptors.ModuleDescriptor;

import types.AnnotationSource;
import types.SimpleType;

public final class StringValue extends ConstantValue<String> {
    public StringValue(String value) {
        super(value);
        gy.h(value, "value");
    }

    @Override
    public AnnotationSource getType(ModuleDescriptor module) {
        gy.h(module, "module");
        // The type is the module's built-in String.
        SimpleType stringType = module.getBuiltIns().getStringType();
        gy.f(stringType, "module.builtIns.stringType");
        return stringType;
    }

    @Override
    public String toString() {
        // Wraps the text in double quotes with no escaping, so abc prints as "abc" and a"b as
        // "a"b".
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        sb.append((String) this.value);
        sb.append('\"');
        return sb.toString();
    }
}
