/*
 * Singleton comparator that orders Comparable values from largest to smallest, rejecting null
 * arguments. Its reversed() returns the natural-order singleton.
 */
package comparison;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
  /** {@link Comparator} instance that does a reverse order comparison of {@link Comparable}s. */
  public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

  @Override
  public int compare(Object obj, Object obj2) {
    Comparable comparable = (Comparable) obj;
    Comparable comparable2 = (Comparable) obj2;
    Intrinsics.checkNotNullParameter(comparable, "a");
    Intrinsics.checkNotNullParameter(comparable2, "b");
    // The arguments are swapped, so compare(1, 2) returns Integer 2.compareTo(1), which is
    // positive, and 2 sorts before 1.
    return comparable2.compareTo(comparable);
  }

  @Override
  public final Comparator<Comparable<Object>> reversed() {
    return NaturalOrderComparator.INSTANCE;
  }
}
