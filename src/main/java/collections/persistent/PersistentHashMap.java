package collections.persistent;

import java.util.NoSuchElementException;

/**
 * An immutable unordered hash map.
 *
 * <p>Entries are grouped by the {@link Object#hashCode()} of their keys; each group is a
 * {@link PersistentList} of entries.
 */
public final class PersistentHashMap<K, V> {
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static final PersistentHashMap<Object, Object> EMPTY =
      new PersistentHashMap<>((LongMap) LongMap.EMPTY, 0);

  /**
   * Keys are hash codes, and each list holds the entries whose keys share that hash code.
   */
  public final LongMap<PersistentList<MapEntry<K, V>>> root;
  public final int size;

  public PersistentHashMap(LongMap<PersistentList<MapEntry<K, V>>> root, int size) {
    this.root = root;
    this.size = size;
  }

  /** Returns an immutable copy of this map with {@code key} associated with {@code value}. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public PersistentHashMap<K, V> put(K key, V value) {
    // Find the current value. If it's present, we need to remove it.
    int hashCode = key.hashCode();
    PersistentList<MapEntry<K, V>> currentList = root.tree.get(hashCode);
    if (currentList == null) {
      // There is no bucket for this hash yet, so the scan below starts from the shared empty list.
      currentList = (PersistentList) PersistentList.EMPTY;
    }

    int currentSize = currentList.size;
    int index = 0;
    PersistentList<MapEntry<K, V>> tail = currentList;
    while (true) {
      // Reaching the empty end node without a match sets index to -1, meaning the key is absent.
      if (tail == null || tail.size <= 0) {
        index = -1;
        break;
      }
      if (tail.head.key.equals(key)) {
        break;
      }
      tail = tail.tail;
      index++;
    }

    if (index != -1) {
      if (index < 0 || index > currentList.size) {
        throw new IndexOutOfBoundsException();
      }
      MapEntry<K, V> current;
      try {
        current = currentList.nodeAt(index).head;
      } catch (NoSuchElementException e) {
        throw new IndexOutOfBoundsException(android.support.v4.media.a_2.b("Index: ", index));
      }
      // remove matches on both key and value. Earlier entries have different keys, so the entry
      // removed is the one just found.
      currentList = currentList.remove(current);
    }

    // The new entry is prepended, so it is found first by later scans.
    PersistentList<MapEntry<K, V>> newList =
        new PersistentList<>(new MapEntry<>(key, value), currentList);
    LongMap<PersistentList<MapEntry<K, V>>> currentRoot = root;
    LongAvlTreeMap<PersistentList<MapEntry<K, V>>> newTree =
        currentRoot.tree.put(key.hashCode(), newList);
    // Size adjusts by the change in bucket length. If a 2-entry bucket already had the key, it
    // stays at 2 and size is unchanged; if not, it grows to 3 and size goes up by 1.
    return new PersistentHashMap<>(newTree != currentRoot.tree ? new LongMap<>(newTree) : currentRoot,
        size - currentSize + newList.size);
  }
}
