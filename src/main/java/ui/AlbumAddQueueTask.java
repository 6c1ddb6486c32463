package ui;

import androidx.fragment.app.FragmentActivity;
import app.playback.MusicServiceBridge;
import dev.android.player.framework.data.model.IdType;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 2 of app.lyrics.ActionDispatcher (run), moved out of it so the albums multi-select page (PlaylistFragment) does not wait for the
 * other screens it serves: the songs of the selected albums join the queue.
 */
public final class AlbumAddQueueTask implements Action {
    public final Object target;

    public AlbumAddQueueTask(PlaylistFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
                PlaylistFragment playlistFragment = (PlaylistFragment) target;
                int playlistFlag = PlaylistFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
                FragmentActivity activity = playlistFragment.getActivity();
                if (activity != null) {
                    MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(playlistFragment.getSongIds()), 0L, IdType.NA);
                }
    }
}
