/*
 * Binary min-heap kept in a growable array, where slot i has children at 2i+1 and 2i+2 and its
 * parent at (i-1)/2. insert appends a node and sifts it up. removeAt fills the vacated slot with
 * the last element and sifts that element up or down. poll removes the root while holding the
 * heap's monitor. swap keeps each node's stored index equal to its slot, so a node can later be
 * removed by its own index.
 */
package app.velvetec;

import app.eventloop.EventLoopQueue;

import java.util.Arrays;

public class PriorityHeap<T extends HeapNode & Comparable<? super T>>  {
    private volatile int _size = 0;
   public  T[] array;

   public final void insert(T node) {
        // Every inserted node must be an EventLoopQueue.ScheduledTask, or the cast throws
        // ClassCastException.
        EventLoopQueue.ScheduledTask task = (EventLoopQueue.ScheduledTask) node;
        task.setHeap(this);
        // 1. Add node to the end of array
        HeapNode[] a = this.array;
        // Capacity starts at 4 and doubles when full: inserting a fifth node copies the array into
        // 8 slots.
        if (a == null) {
            a = new HeapNode[4];
            this.array = (T[])a;
        } else if (_size >= a.length) {
            this.array = (T[])(a = Arrays.copyOf(a, _size * 2));
        }
        int index = _size;
        _size = index + 1;
        a[index] = node;
        // 2. Set index in the heap
        task.index = index;
        // 3. Restore heap invariant
        siftUp(index);
    }

    public final boolean isEmpty() {
        return this._size == 0;
    }

    public final T removeAt(int index) {
        int cmp;
        T[] a = this.array;
        // Put element from the end into vacant slot
        this._size -= 1;
        // Removing the last slot moves nothing; otherwise the last element is swapped into the
        // hole and must be repositioned.
        if (index < this._size) {
            swap(index, _size);
            // Compute new parent
            int parentIndex = (index - 1) / 2;
            boolean movedUp = false;
            if (index > 0) {
                T item = a[index];
                T p = a[parentIndex];
                cmp = ((Comparable) item).compareTo(p);
                // An element smaller than its new parent can only need to move up, so the
                // sift-down is skipped.
                if (cmp < 0)
                {
                    swap(index, parentIndex);
                    siftUp(parentIndex);
                    movedUp = true;
                }
            }
            if (!movedUp) {
                // Sift down
                while (true) {
                    // Compute left child
                    int leftChildIndex = index * 2 + 1;
                    // For index 3 with _size 7, the children are 7 and 8, both past the end, so
                    // the loop stops.
                    if (leftChildIndex >= _size) break;
                    // Use left child by default
                    int minChildIndex = leftChildIndex;
                    // Check right child
                    a = this.array;
                    int rightChildIndex = leftChildIndex + 1;
                    if (rightChildIndex < _size) {
                        T child = a[rightChildIndex];
                        T left = a[leftChildIndex];
                        cmp = ((Comparable) child).compareTo(left);
                        if (cmp < 0) minChildIndex = rightChildIndex;
                    }
                    // Parent is greater than minimal child ==> swap
                    T item = a[index];
                    T min = a[minChildIndex];
                    cmp = ((Comparable) item).compareTo(min);
                    // Equal keys do not swap, which ends the sift-down early.
                    if (cmp > 0) {
                        swap(index, minChildIndex);
                        index = minChildIndex;
                    } else break;
                }
            }
        }

        // After the decrement, _size is the slot holding the removed node, which is detached from
        // the heap with index -1.
        T item = a[_size];
        item.setHeap(null);
        item.setIndex(-1);
        a[_size] = null; // Make GC happy
        return item;
    }

    public final T poll() {
        synchronized(this) {
            return this._size > 0 ? this.removeAt(0) : null;
        }
    }

    public final T peek() {
         // Returns null when no array exists yet, or when slot 0 was cleared by removing the last
         // node.
         return this.array == null ? null : this.array[0];
    }

    public final void siftUp(int index) {
        int diff;
        while (index > 0) {
            T[] a = this.array;
            // Compute parent
            int parentIndex = (index - 1) / 2;
            T parent = a[parentIndex];

            T myItem = a[index];
            diff = ((Comparable) parent).compareTo(myItem);
            // The loop stops once the parent is not greater, so equal keys keep their order.
            if (diff <= 0) break;
            // Swap if needed
            swap(index, parentIndex);

            index = parentIndex;
        }
    }

    public final void swap(int i, int j) {
        T[] a = this.array;
        Object v1 = a[j];
        Object v2 = a[i];
        a[i] = (T)v1;
        a[j] = (T)v2;
        ((HeapNode) v1).setIndex(i);
        ((HeapNode) v2).setIndex(j);
    }
}
