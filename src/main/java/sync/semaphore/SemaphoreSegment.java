package sync.semaphore;

import app.velvetec.p_2;
import sync.semaphore.d_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SemaphoreSegment extends p_2<SemaphoreSegment> {

    // Slots of this segment; a cancelled acquisition leaves a marker in its slot
    public AtomicReferenceArray cells = new AtomicReferenceArray<>(d_2.f);

    public SemaphoreSegment(long id, SemaphoreSegment p, int pointers) {
        super(id, p, pointers);
    }

    @Override
    public int h() {
        return d_2.f;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.c + ", hashCode=" + this.hashCode() + ']';
    }

}
