package ui;

import app.nav.Navigator;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Run of app.di.ListenerAdapter, moved out of it so the albums multi-select page (PlaylistFragment) does not wait for the
 * other screens it serves: the songs of the selected albums become the queue and now playing opens.
 */
public final class AlbumPlayTask implements Action {
    public final Object target;

    public AlbumPlayTask(PlaylistFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
        PlaylistFragment fragment = (PlaylistFragment) target;
        int value = PlaylistFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        MusicServiceBridge.openQueue(CollectionsKt.toLongArray(fragment.getSongIds()), 0, 0L, IdType.NA,
                false);

        Navigator.openNowPlaying(fragment.requireContext());
    }
}
