/*
 * Combines three key filters built from one MediaLimits: a hidden-name filter, a size filter using
 * sizeLimit and a duration filter using durationLimit, fixed in that order at construction.
 */
package app.library;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class CompositeKeyMatcher implements KeyMatcher {
    public final KeyMatcher[] matchers;

    public CompositeKeyMatcher(MediaLimits properties) {
        // A null MediaLimits is rejected with an exception before any filter is built.
        Intrinsics.checkNotNullParameter(properties, "properties");
        this.matchers = new KeyMatcher[]{new NonHiddenNameFilter(), new FileSizeFilter(properties.sizeLimit), new DurationLimitFilter(properties.durationLimit)};
    }

    // A key matches only when every matcher accepts it
    @Override
    public boolean matches(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "key");
        Iterator iterator = java.util.Arrays.asList(this.matchers).iterator();
        while (iterator.hasNext()) {
            // Returns at the first rejection, so later matchers are not consulted; a key refused
            // by the name filter never reaches the size or duration check.
            if (!((KeyMatcher) iterator.next()).matches(obj)) {
                return false;
            }
        }
        return true;
    }
}
