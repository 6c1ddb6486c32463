package instantiator;

import androidx.fragment.app.t_2;

/**
 * Fallback instantiator that never produces an instance.
 */
public class UnsupportedInstantiator extends t_2 {

    @Override
    public <T> T k(Class<T> clazz) {
        // Throws for every class. A null class gives "Cannot allocate null".
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}
