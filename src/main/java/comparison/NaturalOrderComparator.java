/*
 * Singleton comparator that orders Comparable values by their own compareTo and rejects null
 * arguments. Its reversed() returns the reverse-order singleton, so the two classes switch between
 * each other without allocating.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
  /** {@link Comparator} instance that does a natural order comparison of {@link Comparable}s. */
  public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

  @Override
  public int compare(Object obj, Object obj2) {
    Comparable comparable = (Comparable) obj;
    Comparable comparable2 = (Comparable) obj2;
    // These checks run after the casts, so a null argument throws here instead of reaching
    // compareTo, while a non-Comparable argument has already failed with ClassCastException.
    Intrinsics.checkNotNullParameter(comparable, "a");
    Intrinsics.checkNotNullParameter(comparable2, "b");
    return comparable.compareTo(comparable2);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return ReverseOrderComparator.INSTANCE;
  }
}
