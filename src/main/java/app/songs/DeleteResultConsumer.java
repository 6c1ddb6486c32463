package app.songs;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import musicplayer.mp3player.playmusic.business.delete.DeleteResult;

/**
 * Default kind of app.library.TaskCallback (accept), moved out of it so SongSelectionDialog does
 * not wait for the other screens TaskCallback serves: the deleted songs leave the list.
 */
public final class DeleteResultConsumer implements Consumer {
    public final Object target;

    public DeleteResultConsumer(SongSelectionDialog target) {
        this.target = target;
    }

    @Override
    public void accept(Object obj) {
                SongSelectionDialog songSelectionDialog = (SongSelectionDialog) this.target;
                DeleteResult deleteResult = (DeleteResult) obj;
                int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(songSelectionDialog, "this$0");
                // Selected songs are removed only when the delete succeeded. The selection is
                // cleared in both cases.
                if (deleteResult.success) {
                    songSelectionDialog.getViewModel().removeSongs(songSelectionDialog.getViewModel().getSelectedSongs());
                }
                songSelectionDialog.getViewModel().clearSelection();
    }
}
