/*
 * Adapts an ObjectList to CollectionAccessor so that map-style views can run over a plain list.
 * Keys and values are both the list's elements, put appends only the key, and getMap and setValue
 * throw UnsupportedOperationException.
 */
package app.collections;

import java.util.Map;

public class ListMapAccessor extends CollectionAccessor<Object, Object> {
	public final ObjectList list;

	public ListMapAccessor(ObjectList list) {
		this.list = list;
	}

	@Override
	public int indexOfKey(Object key) {
		return list.indexOf(key);
	}

	@Override
	public int indexOfValue(Object value) {
		return list.indexOf(value);
	}

	@Override
	public Object getValue(int index, int offset) {
		// Offset is ignored because each element takes a single slot.
		return list.array[index];
	}

	@Override
	public Map<Object, Object> getMap() {
		throw new UnsupportedOperationException("not a map");
	}

	@Override
	public void put(Object key, Object value) {
		list.add(key);
	}

	@Override
	public void removeAt(int index) {
		list.removeAt(index);
	}

	@Override
	public Object setValue(int index, Object value) {
		throw new UnsupportedOperationException("not a map");
	}

	@Override
	public void clear() {
		list.clear();
	}

	@Override
	public int size() {
		return list.count;
	}
}
