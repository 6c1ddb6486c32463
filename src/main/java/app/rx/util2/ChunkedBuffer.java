package app.rx.util2;

public class ChunkedBuffer<T> {
    public final Object[] head;
    public int size;
    public Object[] tail;

    public ChunkedBuffer(int capacity) {
        // One extra slot holds the link to the next chunk.
        this.head = new Object[capacity + 1];
        this.tail = head;
    }

    public void add(T value) {
        int s = size;
        // A full chunk links to a fresh one through its last slot.
        if (s == 4) {
            Object[] next = new Object[4 + 1];
            tail[4] = next;
            tail = next;
            s = 0;
        }
        tail[s] = value;
        // `size` counts items in the current tail chunk only, not the whole buffer.
        size = s + 1;
    }
}
