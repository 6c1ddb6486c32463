/*
 * An allocator that never creates an object: every newInstance call throws
 * UnsupportedOperationException naming the class.
 */
package instantiator;

import com.google.gson.internal.UnsafeAllocator;

public class UnsupportedInstantiator extends UnsafeAllocator {

    @Override
    public <T> T newInstance(Class<T> clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
