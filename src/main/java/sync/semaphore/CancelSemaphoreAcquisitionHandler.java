package sync.semaphore;

import app.velvetec.p_2;
import app.velvetec.q_2;
import sync.semaphore.d_2;
import java.util.Objects;
import app.eventloop.e_2;
import zd.g_2;

public final class CancelSemaphoreAcquisitionHandler extends e_2 {

    public final SemaphoreSegment segment;
    public final int index;

    public CancelSemaphoreAcquisitionHandler(SemaphoreSegment segment, int index) {
        this.segment = segment;
        this.index = index;
    }

    @Override
    public void a(Throwable cause) {
        SemaphoreSegment segment = this.segment;
        int index = this.index;

        Objects.requireNonNull(segment);
        // Leave the cancellation marker in the acquirer's slot
        q_2 TAKEN = d_2.e;
        segment.cells.set(index, TAKEN);

        // Once every slot of the segment has been cleaned, remove the segment
        // unless it has already been removed.
        if(p_2.d.incrementAndGet(segment) == segment.h()){
            if(segment.d())
                return;

            segment.e();
            return;
        }
    }

    @Override
    public Object invoke(Object o) {
        a((Throwable) o);
        return g_2.a;
    }

    @Override
    public String toString() {
        return "CancelSemaphoreAcquisitionHandler[" + segment + ", " + index + ']';
    }
}
