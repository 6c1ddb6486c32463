/*
 * Stores distinct non-null values in an open-addressing table with linear probing, whose length
 * stays a power of two so that mask = length - 1 turns a spread hash into a slot. add probes from
 * the value's home slot until it finds an equal entry or an empty slot, then doubles the table
 * once size reaches threshold. shiftDeleteAt removes an entry by pulling later entries of its
 * probe run back into the gap, so lookups do not stop early at a hole.
 */
package app.rx.util2;

import io.reactivex.rxjava3.internal.util.Pow2;

public final class OpenHashSet<T> {
    public T[] table;
    public int size;
    public int mask;
    public int threshold;

    public OpenHashSet(int capacity, float loadFactor) {
        int c = Pow2.roundToPowerOfTwo(capacity);
        mask = c - 1;
        // The caller's load factor is used only here; after growth threshold is fixed at 0.75.
        // Capacity 10 rounds to 16, giving mask 15 and, with 0.75, threshold 12.
        threshold = (int)(loadFactor * c);
        table = (T[])new Object[c];
    }

    public boolean add(T value) {
        T[] a = table;
        int m = mask;
        // A null value throws NullPointerException here, and null also marks empty slots.
        int pos = hash(value.hashCode()) & m;
        T curr = a[pos];
        if (curr != null) {
            if (curr.equals(value)) {
                return false;
            }
            for (;;) {
                pos = (pos + 1) & m;
                curr = a[pos];
                if (curr == null) {
                    break;
                } else {
                    if (curr.equals(value)) {
                        return false;
                    }
                }

            }
        }

        a[pos] = value;
        int s = size + 1;
        size = s;

        // Growth runs after the insert: with 16 slots and threshold 12, the 12th add moves to 32
        // slots, mask 31, threshold 24.
        if (s >= threshold) {
            T[] arr = table;
            int c = arr.length;
            int newCapacity = c << 1;
            m = newCapacity - 1;
            @SuppressWarnings("unchecked")
            T[] b = (T[])new Object[newCapacity];

            // Scans the old array downward exactly size times, skipping empty slots, and reinserts
            // each entry by linear probing without equality checks, since entries are already
            // distinct.
            for (int j = size; j-- != 0; ) {
                while (arr[--c] == null) ;
                int p = hash(arr[c].hashCode()) & m;
                if (b[p] != null) {
                    while (b[p = (p + 1) & m] != null) ;
                }
                b[p] = arr[c];
            }

            mask = m;
            threshold = (int)(newCapacity * 0.75f);
            table = b;
        }

        return true;
    }


    // Spreads the hash with the golden-ratio multiplier.
    public static int hash(int x) {
        int h = x * (int)0x9E3779B9L;
        return h ^ (h >>> 16);
    }

    /**
     * pos, a and mask must describe the current table; size drops before the shifting starts.
     */
    public boolean shiftDeleteAt(int pos, T[] a, int mask) {
        size--;
        for (; ; ) {
            int last = pos;
            pos = (pos + 1) & mask;
            for (; ; ) {
                T curr = a[pos];
                if (curr == null) { // consume by no more left item
                    a[last] = null;
                    return true;
                }
                int slot = hash(curr.hashCode()) & mask;
                // An entry moves into the gap only if its home slot lies cyclically outside (last,
                // pos]. With mask 7, last 6 and pos 1, home slot 5 moves, but home slot 0 stays.
                if (last <= pos ? last >= slot || slot > pos : last >= slot && slot > pos) { // consume by gap
                    a[last] = curr;
                    break;
                }
                pos = (pos + 1) & mask;
            }
        }
    }
}
