/*
 * Creates instances by reflectively invoking a stored method on a stored receiver, passing the
 * requested class as its only argument, after first passing that class to the inherited e.
 */
package instantiator;

import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReceiverMethodInstantiator extends UnsafeAllocator {

    public final Method method;

    public final Object receiver;

    public ReceiverMethodInstantiator(Method method, Object receiver) {
        this.method = method;
        this.receiver = receiver;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T newInstance(Class<T> clazz) throws IllegalAccessException, InvocationTargetException {
        e(clazz);
        // Reflection failures surface as IllegalAccessException or InvocationTargetException, and
        // the result is cast unchecked to T.
        return (T) method.invoke(receiver, clazz);
    }
}
