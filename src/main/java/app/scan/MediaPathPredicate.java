/*
 * StringFilter that accepts a string exactly when the wrapped CompositeKeyMatcher matches it.
 */
package app.scan;

import app.filter2.StringFilter;
import app.library.CompositeKeyMatcher;

public final class MediaPathPredicate implements StringFilter {

  public final CompositeKeyMatcher matcher;

  public MediaPathPredicate(CompositeKeyMatcher matcher) {
    this.matcher = matcher;
  }

  @Override
  public boolean accepts(String str) {
    return this.matcher.matches(str);
  }

}
