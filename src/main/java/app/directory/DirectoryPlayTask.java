package app.directory;

import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run of app.events.ActionCallback, moved out of it so DirectoryFragment does not wait for the other screens it serves: the songs of the selected folders become the queue and now playing opens.
 */
public final class DirectoryPlayTask implements Action {
    public final Object target;

    public DirectoryPlayTask(DirectoryFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        DirectoryFragment directoryFragment = (DirectoryFragment) target;
        int defaultFlags = DirectoryFragment.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(directoryFragment, "this$0");

            MusicServiceBridge.openQueue(CollectionsKt.toLongArray(directoryFragment.collectSongIds()),
                    0, 0L, IdType.NA, false);

            Navigator.openNowPlaying(directoryFragment.requireContext());
    }
}
