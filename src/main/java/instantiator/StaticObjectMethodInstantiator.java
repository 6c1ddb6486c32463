/*
 * Creates instances by invoking a stored static method with the requested class and Object.class
 * as arguments, after first passing the class to the inherited e. The return value is cast
 * unchecked to T.
 */
package instantiator;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StaticObjectMethodInstantiator extends UnsafeAllocator {

    public final Method method;

    public StaticObjectMethodInstantiator(Method method) {
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        e(clazz);
        return (T) method.invoke(null, clazz, Object.class);
    }
}
