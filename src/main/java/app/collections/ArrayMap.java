/*
 * Provides a Map over the storage of BaseArrayMap, where an entry's slot is read at (index << 1) +
 * offset. The entry, key and value views all come from one CollectionAccessor, made on first use
 * and cached in the collections field, whose callbacks read and change this map directly. compute,
 * merge, forEach and replaceAll each come in two overloads, one taking the desugared j$ function
 * types and one taking java.util.function types. The second kind converts its argument and then
 * calls the same Map$_CC default as the first, so both routes behave alike.
 */
package app.collections;

import j$.util.Map$_CC;
import j$.util.function.BiConsumer;
import j$.util.function.BiConsumer$VivifiedWrapper;
import j$.util.function.BiFunction;
import j$.util.function.BiFunction$VivifiedWrapper;
import j$.util.function.Function;
import j$.util.function.Function$VivifiedWrapper;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap<K, V> extends BaseArrayMap<K, V> implements Map<K, V>, j$.util.Map {
	/**
	 * Null until getCollections first runs; after that the same accessor, and with it each cached
	 * view, is reused.
	 */
	public CollectionAccessor<K, V> collections;

	public ArrayMap() {
		super();
	}

	public ArrayMap(int capacity) {
		super(capacity);
	}

	/**
	 * A null map gives an empty map instead of throwing; otherwise copyFrom fills it from the
	 * given map.
	 */
	public ArrayMap(BaseArrayMap map) {
		super();
		if (map != null) {
			copyFrom(map);
		}
	}

	@Override
	public Set<Map.Entry<K, V>> entrySet() {
		CollectionAccessor<K, V> cadapter = getCollections();
		// Each view is built once per accessor, so repeated calls return the same object rather
		// than a new one.
		if (cadapter.entrySetView == null) {
			cadapter.entrySetView = cadapter.new EntrySetView();
		}
		return cadapter.entrySetView;
	}

	@Override
	public Set<K> keySet() {
		CollectionAccessor<K, V> cadapter = getCollections();
		if (cadapter.keySetView == null) {
			cadapter.keySetView = cadapter.new KeySetView();
		}
		return cadapter.keySetView;
	}

	@Override
	public Collection<V> values() {
		CollectionAccessor<K, V> cadapter = getCollections();
		if (cadapter.valuesView == null) {
			cadapter.valuesView = cadapter.new ValuesView();
		}
		return cadapter.valuesView;
	}

	@Override
	public Object compute(Object key, BiFunction function) {
		return Map$_CC.$default$compute(this, key, function);
	}

	@Override
	public Object compute(Object key, java.util.function.BiFunction function) {
		// Converts the platform BiFunction into the j$ type, so both compute overloads run the
		// same default logic.
		return Map$_CC.$default$compute(this, key, BiFunction$VivifiedWrapper.convert(function));
	}

	@Override
	public Object computeIfAbsent(Object key, Function function) {
		return Map$_CC.$default$computeIfAbsent(this, key, function);
	}

	@Override
	public Object computeIfAbsent(Object key, java.util.function.Function function) {
		return Map$_CC.$default$computeIfAbsent(this, key, Function$VivifiedWrapper.convert(function));
	}

	@Override
	public Object computeIfPresent(Object key, BiFunction function) {
		return Map$_CC.$default$computeIfPresent(this, key, function);
	}

	@Override
	public Object computeIfPresent(Object key, java.util.function.BiFunction function) {
		return Map$_CC.$default$computeIfPresent(this, key, BiFunction$VivifiedWrapper.convert(function));
	}

	@Override
	public void forEach(BiConsumer consumer) {
		Map$_CC.$default$forEach(this, consumer);
	}

	@Override
	public void forEach(java.util.function.BiConsumer consumer) {
		Map$_CC.$default$forEach(this, BiConsumer$VivifiedWrapper.convert(consumer));
	}

	@Override
	public Object merge(Object key, Object value, BiFunction function) {
		return Map$_CC.$default$merge(this, key, value, function);
	}

	@Override
	public Object merge(Object key, Object value, java.util.function.BiFunction function) {
		return Map$_CC.$default$merge(this, key, value, BiFunction$VivifiedWrapper.convert(function));
	}

	/**
	 * Lazily creates the accessor that backs the entry, key and value views.
	 */
	public final CollectionAccessor<K, V> getCollections() {
		if (collections == null) {
			collections = new CollectionAccessor<K, V>() {
				@Override
				public int indexOfKey(Object key) {
					return ArrayMap.this.indexOfKey(key);
				}

				@Override
				public int indexOfValue(Object value) {
					return ArrayMap.this.indexOfValue(value);
				}

				@Override
				public Object getValue(int index, int offset) {
					// Each entry takes two slots of the array, so index 3 with offset 1 reads slot
					// 7.
					return ArrayMap.this.array[(index << 1) + offset];
				}

				@Override
				public void put(K key, V value) {
					ArrayMap.this.put(key, value);
				}

				@Override
				public void removeAt(int index) {
					ArrayMap.this.removeAt(index);
				}

				@Override
				public V setValue(int index, V value) {
					return ArrayMap.this.setValueAt(index, value);
				}

				@Override
				public void clear() {
					ArrayMap.this.clear();
				}

				@Override
				public int size() {
					return ArrayMap.this.count;
				}

				@Override
				public java.util.Map<K, V> getMap() {
					return ArrayMap.this;
				}
			};
		}
		return collections;
	}

	/**
	 * Adds all mappings of the given map, growing the storage once beforehand.
	 */
	@Override
	public void putAll(java.util.Map<? extends K, ? extends V> map) {
		// Grows to the sum of both sizes up front so the puts below do not each regrow. With
		// shared keys this reserves more than is used: 5 entries plus 3 entries with 2 keys in
		// common reserve 8 but end with 6.
		ensureCapacity(count + map.size());
		for (java.util.Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
			put(entry.getKey(), entry.getValue());
		}
	}

	@Override
	public void replaceAll(BiFunction function) {
		Map$_CC.$default$replaceAll(this, function);
	}

	@Override
	public void replaceAll(java.util.function.BiFunction function) {
		Map$_CC.$default$replaceAll(this, BiFunction$VivifiedWrapper.convert(function));
	}
}
