/*
 * Contract for a yes-or-no test on a key, which CompositeKeyMatcher chains to build its filter.
 */
package app.library;

public interface KeyMatcher {
    boolean matches(Object obj);
}
