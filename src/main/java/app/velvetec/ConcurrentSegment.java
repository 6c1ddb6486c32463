package app.velvetec;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * Segment whose pointer count and cleaned-slot count share one int, updated atomically.
 */
public abstract class ConcurrentSegment<S extends ConcurrentSegment<S>> extends ConcurrentLinkedNode<S> {
                /**
                 * Counter for overall slots which need to be cleaned,
                 * along with the number of active pointers to the segment:
                 * high 16 bits hold the number of pointers,
                 * low 16 bits the number of cleaned slots.
                 */
                private volatile int cleanedAndPointers;
    public static final AtomicIntegerFieldUpdater cleanedAndPointersUpdater
                =AtomicIntegerFieldUpdater.newUpdater(ConcurrentSegment.class, "cleanedAndPointers");
    public final long id;

                public ConcurrentSegment(long id
                        , S previous, int pointers) {
                    super(previous);
                    this.id = id;
                    // Starts with zero cleaned slots; each pointer counts 65536 (1 << 16). For
                    // example, 2 pointers store 131072.
                    this.cleanedAndPointers = (pointers << 16);
                }

    @Override
    public boolean isCleaned() { return this.cleanedAndPointers == this.segmentSize() &&
            !this.isRemoved(); }

    public final boolean decrementPointers() {
       // Subtracting 65536 drops one pointer. Returns true when this was the last pointer on a
       // fully cleaned segment that is not removed.
       return  cleanedAndPointersUpdater.addAndGet(this
                , -65536) == this.segmentSize() &&
               !this.isRemoved(); }

    public abstract int segmentSize();

    /**
     * Refuses to add a pointer once the segment is fully cleaned with no pointers and not removed.
     * Otherwise it retries the CAS until it wins.
     */
    public final boolean tryIncrementPointers() {
        int pointer;
        do {
            pointer = this.cleanedAndPointers;
            if (pointer == this.segmentSize() && !this.isRemoved()) {
                return false;
            }
        } while (!cleanedAndPointersUpdater.compareAndSet(this, pointer,  pointer + 65536));
        return true;
    }
}
