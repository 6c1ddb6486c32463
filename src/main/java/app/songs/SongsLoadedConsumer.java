package app.songs;

import java.util.List;

import adapter.BaseListAdapter;
import dev.android.player.framework.storage.sort.data.SortStatus;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Default kind of app.lyrics.ActionDispatcher (accept), moved out of it so SongSelectionDialog
 * does not wait for the other screens ActionDispatcher serves: a loaded song list is shown.
 */
public final class SongsLoadedConsumer implements Consumer {
    public final Object target;

    public SongsLoadedConsumer(SongSelectionDialog target) {
        this.target = target;
    }

    @Override
    public final void accept(Object o) {
            // The sort key is set, or cleared when the dialog has no sort status, before the list
            // is submitted so the new list is shown under that key.
                List songs = (List)o;
                SongSelectionDialog dialog = (SongSelectionDialog)target;
                int dialogIndex = SongSelectionDialog.DEFAULT_INDEX;
                BaseListAdapter adapter = dialog.getViewModel();
                SortStatus status = dialog.sortStatus;
                adapter.sortKey = status != null ? status.key : null;
                dialog.getViewModel().submitList(songs);
                dialog.updateEmptyState(songs);
    }
}
