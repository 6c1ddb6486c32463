/*
 * Creates instances by invoking a stored static method with the requested class and a fixed int
 * argument, after first passing the class to the inherited e.
 */
package instantiator;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StaticIntMethodInstantiator extends UnsafeAllocator {

    public final Method method;

    public final int argument;

    public StaticIntMethodInstantiator(Method method, int argument) {
        this.method = method;
        this.argument = argument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        e(clazz);
        // A null receiver works only because the method is static; for an instance method,
        // Method.invoke would throw NullPointerException.
        return (T) method.invoke(null, clazz, argument);
    }
}
