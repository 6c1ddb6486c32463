/*
 * RxJava action that collects the ids of every song in the search adapter's data, in list order,
 * and asks the music service bridge to open them as a queue starting at the stored position.
 */
package app.ui.search2;

import io.reactivex.rxjava3.functions.Action;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.playback.MusicServiceBridge;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;

public final class SongIdsTask implements Action {
    public final SongSearchAdapter adapter;
    public final int position;

    @Override
    public final void run() {
        SongSearchAdapter songSearchAdapter = this.adapter;
        int position = this.position;
        Intrinsics.checkNotNullParameter(songSearchAdapter, "this$0");
        Iterable iterable = songSearchAdapter.data;
        Intrinsics.checkNotNullExpressionValue(iterable, "getData()");
        // The list is presized to the data's size, or to 10 when the size is unknown.
        ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ids.add(Long.valueOf(((Song) it.next()).id));
        }
        // The ids keep the adapter's order, so the stored position selects the same song the user
        // tapped. The start offset is 0.
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(ids), position, 0L, IdType.NA, false);
    }

    public SongIdsTask(SongSearchAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
