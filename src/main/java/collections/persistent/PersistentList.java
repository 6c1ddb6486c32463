package collections.persistent;

import java.util.Iterator;

/**
 * An immutable singly-linked list.
 */
public final class PersistentList<E> implements Iterable<E> {

  /**
   * Shared empty list. It holds no elements, so callers cast it to whatever element type they
   * need.
   */
  public static final PersistentList<Object> EMPTY = new PersistentList<>();

  public final E head;
  public final PersistentList<E> tail;

  /** The number of elements in this list. */
  public final int size;

  /**
   * Creates a new empty list.
   */
  public PersistentList() {
    this.size = 0;
    this.head = null;
    this.tail = null;
  }

  /**
   * Creates a new list with {@code head} prepended to {@code tail}.
   */
  public PersistentList(E head, PersistentList<E> tail) {
    this.head = head;
    this.tail = tail;
    // The tail must be non-null: even a one-element list ends in an empty node, and size counts
    // every node above it.
    this.size = tail.size + 1;
  }

  /**
   * Returns an immutable copy of this list without one occurrence of {@code value}.
   *
   * <p>If this does not contain {@code value} this will return itself.
   */
  public final PersistentList<E> remove(Object value) {
    if (size == 0) {
      return this;
    } else if (head.equals(value)) {
      // Only the first equal element is dropped. Later equal elements stay in the returned tail.
      return tail;
    }
    PersistentList<E> tailWithoutValue = tail.remove(value);
    // An unchanged tail, compared by identity, means the value was absent. Returning this keeps
    // the whole list shared instead of copying it.
    return tailWithoutValue == tail
        ? this
        : new PersistentList<>(head, tailWithoutValue);
  }

  /** Returns the node {@code index} positions from the head of this. */
  public final PersistentList<E> nodeAt(int index) {
    // index == size is allowed and returns the empty end node. For example, nodeAt(2) on a
    // two-element list returns its empty tail.
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException();
    }
    return index == 0
        ? this
        : tail.nodeAt(index - 1);
  }

  /** Returns an iterator for the elements in this. */
  @Override public Iterator<E> iterator() {
    return new PersistentListIterator<>(nodeAt(0));
  }

  /** Iterator for {@link PersistentList}. */
  public static class PersistentListIterator<E> implements Iterator<E> {
    public PersistentList<E> remaining;

    public PersistentListIterator(PersistentList<E> remaining) {
      this.remaining = remaining;
    }

    @Override public boolean hasNext() {
      // The empty end node has size 0 and marks the end of iteration.
      return remaining.size > 0;
    }

    @Override public E next() {
      PersistentList<E> current = remaining;
      E result = current.head;
      remaining = current.tail;
      return result;
    }

    @Override public void remove() {
      throw new UnsupportedOperationException();
    }
  }
}
