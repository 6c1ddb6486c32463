/*
 * An Rx consumer for a loaded queue list. It passes the list to the fragment's adapter and then to
 * loadSongs, together with the flag stored at construction.
 */
package app.queue;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

public final class ListConsumer implements Consumer {
    public final boolean flag;
    public final QueueFragment owner;

    @Override
    public final void accept(Object list) {
        final QueueFragment fragment = this.owner;
        final boolean flag = this.flag;
        final List p0 = (List) list;
        final int defaultArg = QueueFragment.DEFAULT_ARG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // setData runs first, so the adapter already holds the new list by the time loadSongs is
        // called.
        fragment.getAdapter().setData(p0);
        Intrinsics.checkNotNullExpressionValue(p0, "it");
        fragment.loadSongs(p0, flag);
    }

    public ListConsumer(QueueFragment fragment, boolean b) {
        this.owner = fragment;
        this.flag = b;
    }
}
