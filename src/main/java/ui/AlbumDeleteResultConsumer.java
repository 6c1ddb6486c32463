package ui;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;

/**
 * Kind 4 of app.events.ActionCallback, moved out of it so the albums multi-select page (PlaylistFragment) does not wait for the
 * other screens it serves: after a delete the list is redrawn.
 */
public final class AlbumDeleteResultConsumer implements Consumer<Object> {
    public final Object target;

    public AlbumDeleteResultConsumer(PlaylistFragment target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                PlaylistFragment playlist = (PlaylistFragment) target;
                DeleteResult deleteResult = (DeleteResult) value;
                int defaultMode = PlaylistFragment.DEFAULT_FLAG;

                Intrinsics.checkNotNullParameter(playlist, "this$0");
                // The selection snapshot is applied only on success, but the selection controller
                // is refreshed in both cases.
                if (deleteResult.success) {
                    playlist.getViewModel().setItems(playlist.getViewModel().getItems());
                }
                playlist.getViewModel().refresh();
    }
}
