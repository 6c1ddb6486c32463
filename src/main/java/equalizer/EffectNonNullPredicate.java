/*
 * A shared predicate with no state that accepts any non-null value. It first casts the value to
 * the manager's per-session effects holder, so a non-null object of another type throws
 * ClassCastException.
 */
package equalizer;

import java.util.function.Predicate;

public final class EffectNonNullPredicate implements Predicate<Object> {
    public static final EffectNonNullPredicate INSTANCE = new EffectNonNullPredicate();

    @Override
    public final boolean test(Object o) {
        EqualizerManager.AudioEffects effects = (EqualizerManager.AudioEffects) o;
        int defaultFlag = EqualizerManager.DEFAULT_FLAG;
        return effects != null;
    }
}
