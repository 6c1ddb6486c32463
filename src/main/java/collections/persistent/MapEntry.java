/*
 * Immutable key-value pair used as PersistentHashMap bucket entries. Equality compares both key
 * and value, where null matches only null.
 */
package collections.persistent;

import java.io.Serializable;

/**
 * A map entry.
 */
public final class MapEntry<K, V> implements Serializable {
	public final K key;
	public final V value;

	public MapEntry(K key, V value) {
		this.key = key;
		this.value = value;
	}

	@Override public boolean equals(Object o) {
		return o instanceof MapEntry
	  && (this.key == null ? ((MapEntry) o).key == null :this.key.equals(((MapEntry) o).key))
	  && (this.value == null ? ((MapEntry) o).value == null :this.value.equals(((MapEntry) o).value));
	}

	@Override public int hashCode() {
		// XOR of the hash codes keeps equal entries hashing equally; null contributes 0.
		return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
	}

	@Override public String toString() {
		return key + "=" + value;
	}
}
