package app.songs;

import java.util.List;

import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 3 of app.folders.DispatchCallback (run), moved out of it so SongSelectionDialog does not
 * wait for the other screens DispatchCallback serves: the selected ids leave the play queue.
 */
public final class RemoveQueueTask implements Action {
    public final Object target;

    public RemoveQueueTask(List<Long> target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Here target must be the List of song ids; it is converted to a long array before the
        // call.
        List list = (List) this.target;
        int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(list, "$ids");
        MusicServiceBridge.countFavourites(CollectionsKt.toLongArray(list));
    }
}
