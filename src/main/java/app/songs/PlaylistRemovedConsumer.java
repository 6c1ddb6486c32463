package app.songs;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Default kind of app.events.ActionCallback (accept), moved out of it so SongSelectionDialog does
 * not wait for the other screens ActionCallback serves: after removing songs from the playlist.
 */
public final class PlaylistRemovedConsumer implements Consumer {
    public final Object target;

    public PlaylistRemovedConsumer(SongSelectionDialog target) {
        this.target = target;
    }

    @Override
    public void accept(Object value) {
                SongSelectionDialog dialog = (SongSelectionDialog) this.target;
                Boolean isDeleted = (Boolean) value;
                int defaultIndex = SongSelectionDialog.DEFAULT_INDEX;


                Intrinsics.checkNotNullParameter(dialog, "this$0");


                    // The view model is refreshed whatever value isDeleted holds.
                    dialog.getViewModel().refresh();
        }
}
