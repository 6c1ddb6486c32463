package collections.persistent;

/**
 * A map where keys are longs. This map compares long values and sorts them in the natural
 * order (smaller to larger).
 */
public final class LongAvlTreeMap<V> {
  /**
   * Shared empty tree. It has size 0 and null children.
   */
  public static final LongAvlTreeMap<Object> EMPTY = new LongAvlTreeMap<>();

  /** This node's key, relative to its parent's key. */
  public final long key;

  /** The value associated with this subtree's key. */
  public final V value;

  /** This subtree's child whose keys are lesser than {@code key}. */
  public final LongAvlTreeMap<V> left;

  /** This subtree's child whose keys are greater than {@code key}. */
  public final LongAvlTreeMap<V> right;

  /** The number of elements in this element's subtree. */
  public final int size;

  /**
   * Creates a new empty map.
   */
  public LongAvlTreeMap() {
    this.size = 0;
    // This key is never read. get, put and rekey all check size == 0 first.
    this.key = 0;
    this.value = null;
    this.left = null;
    this.right = null;
  }

  /**
   * Creates a new subtree with {@code key}, {@code value}, {@code left} and {@code right}.
   */
  public LongAvlTreeMap(long key, V value, LongAvlTreeMap<V> left, LongAvlTreeMap<V> right) {
    this.key = key;
    this.value = value;
    this.left = left;
    this.right = right;
    // The children must be non-null: leaves point at an empty tree rather than null.
    this.size = left.size + 1 + right.size;
  }

  /** Returns null if {@code key} is not in this map. */
  public V get(long key) {
    if (size == 0) return null;
    // Child keys are stored relative to this key, so the lookup key is shifted before descending.
    // With this key 10 and a lookup of 7, the left child is searched for -3.
    return key < this.key ? left.get(key - this.key)
         : key > this.key ? right.get(key - this.key)
         : this.value;
  }

  /** Returns a map containing the mappings in this map and {@code key -> value}. */
  public LongAvlTreeMap<V> put(long key, V value) {
    // The empty tree is reused as both children of the new leaf. Its key is already relative to
    // the parent, because callers shifted it.
    if (size == 0) return new LongAvlTreeMap<>(key, value, this, this);
    if (key < this.key)   return balance(left.put(key - this.key, value), right);
    if (key > this.key)   return balance(left, right.put(key - this.key, value));
    // An identical value object leaves the tree unchanged. The same instance is returned so
    // callers can detect "no change" by identity.
    if (value == this.value) return this;
    return new LongAvlTreeMap<>(key, value, left, right);
  }

  /** Returns a balanced subtree containing {@code left}, {@code right}, and this value. */
  public final LongAvlTreeMap<V> balance(LongAvlTreeMap<V> left, LongAvlTreeMap<V> right) {
    // Unchanged children mean nothing needs rebuilding.
    if (left == this.left && right == this.right) return this;

    long key = this.key;
    V value = this.value;
    int leftSize = left.size;
    int rightSize = right.size;

    // Rotate when one side holds at least five times as many elements as the other.
    if (leftSize + rightSize > 1) {

      // For example, 5 elements on the left against 1 on the right triggers this. An empty right
      // side rotates once the left holds 2 or more.
      if (leftSize >= rightSize * 5) {
        LongAvlTreeMap<V> leftLeft = left.left;
        LongAvlTreeMap<V> leftRight = left.right;
        // This is a single rotation. Left becomes the root, and its key is made relative to this
        // node's parent. For example, this key 10 with left key -4 and leftRight key 2 gives a
        // root of 6, old root 4 and leftRight -2.
        if (leftRight.size < leftLeft.size * 2) {
          return new LongAvlTreeMap<>(left.key + key, left.value,
              leftLeft, new LongAvlTreeMap<>(-left.key, value,
                  leftRight.rekey(leftRight.key + left.key), right));
        } else {
          // This branch is reached only with a non-empty leftRight. Left holds at least 2
          // elements, and an empty leftLeft forces this branch.
          LongAvlTreeMap<V> leftRightLeft = leftRight.left;
          LongAvlTreeMap<V> leftRightRight = leftRight.right;
          return new LongAvlTreeMap<>(leftRight.key + (left.key + key), leftRight.value,
              new LongAvlTreeMap<>(-leftRight.key, left.value,
                  leftLeft, leftRightLeft.rekey(leftRightLeft.key + leftRight.key)),
              new LongAvlTreeMap<>(-left.key - leftRight.key, value,
                  leftRightRight.rekey(leftRightRight.key + leftRight.key + left.key),
                  right));
        }

      } else if (rightSize >= leftSize * 5) {
        LongAvlTreeMap<V> rightLeft = right.left;
        LongAvlTreeMap<V> rightRight = right.right;
        // This mirrors the left case: a single rotation when rightLeft is under twice rightRight's
        // size, otherwise a double rotation through rightLeft.
        if (rightLeft.size < rightRight.size * 2) {
          return new LongAvlTreeMap<>(key + right.key, right.value,
              new LongAvlTreeMap<>(-right.key, value, left,
                  rightLeft.rekey(rightLeft.key + right.key)), rightRight);
        } else {
          LongAvlTreeMap<V> rightLeftLeft = rightLeft.left;
          LongAvlTreeMap<V> rightLeftRight = rightLeft.right;
          return new LongAvlTreeMap<>(rightLeft.key + right.key + key, rightLeft.value,
              new LongAvlTreeMap<>(-right.key - rightLeft.key, value, left,
                  rightLeftLeft.rekey(rightLeftLeft.key + rightLeft.key + right.key)),
              new LongAvlTreeMap<>(-rightLeft.key, right.value,
                  rightLeftRight.rekey(rightLeftRight.key + rightLeft.key), rightRight));
        }
      }
    }

    // If this tree is nearly balanced, keep the same root.
    return new LongAvlTreeMap<>(key, value, left, right);
  }

  /** Returns this subtree with its relative key replaced by {@code key}. */
  public final LongAvlTreeMap<V> rekey(long key) {
    // Empty subtrees keep their ignored key, and an unchanged key reuses the node.
    return this.size == 0 || key == this.key ? this : new LongAvlTreeMap<>(key, value, left, right);
  }
}
