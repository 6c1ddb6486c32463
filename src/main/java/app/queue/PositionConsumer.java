/*
 * An Rx consumer that receives a queue position as an Integer. It logs the position under the
 * fragment's tag and forwards it, with the flag stored at construction, to highlightAt.
 */
package app.queue;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Consumer;

public final class PositionConsumer implements Consumer {
    public final boolean flag;
    public final QueueFragment owner;

    @Override
    public final void accept(Object positionObj) {
        final QueueFragment owner = this.owner;
        final boolean flag = this.flag;
        final Integer position = (Integer) positionObj;
        final int defaultArg = QueueFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Log.d(owner.TAG, "updateSmoothAdapter: " + position);
        // A null emission fails this check and throws before highlightAt is reached; otherwise the
        // Integer is unboxed for the call.
        Intrinsics.checkNotNullExpressionValue(position, "position");
        owner.highlightAt(position, flag);
    }

    public PositionConsumer(QueueFragment queueFragment, boolean flag) {
        this.owner = queueFragment;
        this.flag = flag;
    }
}
