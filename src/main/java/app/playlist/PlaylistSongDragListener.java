package app.playlist;

import app.rx.util.PlaylistSortEntry;
import app.rx.util.SessionStore;
import app.util2.AppLogger;
import dev.android.player.framework.storage.sort.data.SortStatus;
import dragsort.DragSortHelper;
import kotlin.jvm.internal.Intrinsics;
import ui.songdetail.SongListAdapter;

/**
 * The playlist song drag of app.lyrics.ActionDispatcher (its default type), moved out of it so
 * SongsFragment does not wait for the other screens ActionDispatcher serves.
 */
public final class PlaylistSongDragListener implements DragSortHelper.OnItemMovedListener {
    private final SongsFragment fragment;

    public PlaylistSongDragListener(SongsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onItemMoved(int fromPosition, int toPosition) {
        SongsFragment songsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(songsFragment, "this$0");
        // A real move switches the playlist to manual order ("order", -1). It announces
        // the change before the adapter's sort key is updated.
        if (fromPosition != toPosition) {
            AppLogger.logEvent("Song_Details", "CPlaylist_OrderDrag");
            songsFragment.mCurrentSort = new SortStatus("order", -1);
            long playListId = songsFragment.getPlaylistId();
            SortStatus sortStatus = songsFragment.mCurrentSort;
            if (sortStatus == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                throw null;
            }

            SessionStore.update(new PlaylistSortEntry(playListId, sortStatus));
            SongListAdapter adapter = songsFragment.getSongsAdapter();
            SortStatus currentSort = songsFragment.mCurrentSort;
            if (currentSort == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                throw null;
            }

            adapter.setSortKey(currentSort.key);
        }

        // The adapter move and reload run even when both positions are equal. Header rows
        // are subtracted as in type 4.
        int headerCount = songsFragment.getSongsAdapter().getHeaderCount();
        PlaylistDetailAliasesKt.moveItem(songsFragment.getSongsAdapter(), fromPosition - headerCount, toPosition - headerCount);
        songsFragment.loadSongs();

    }
}
