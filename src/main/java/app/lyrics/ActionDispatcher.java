/*
 * One callback object serves several screens: the type given with the target picks which branch
 * runs and what class the target is cast to. accept hands loaded data (genres, a delete result, or
 * songs) to a fragment or dialog, and apply decides whether a stored lyrics file is reused or
 * replaced by a network Observable. onItemMoved applies a drag reorder in the playlist manager or
 * in a playlist's song list, onPreferenceClick opens the feedback screen, and run plays a playlist
 * or shuffles the queue. Each branch casts target without checking, so target and type must match
 * or a ClassCastException is thrown.
 */
package app.lyrics;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import adapter.BaseListAdapter;
import app.directory.DirectoryFragment;
import app.genre.ui.GenresFragment;
import app.moreactions.DatabaseCallable;
import app.playback.MusicServiceBridge;
import app.playlist.SongsFragment;
import app.queue.QueueFragment;
import app.rx.util.SessionStore;
import app.rx.util.PlaylistSortEntry;
import app.songs.SongSelectionDialog;
import app.ui.settings.SettingsFragment;
import app.util2.AppLogger;
import kotlin.collections.CollectionsKt;
import dragsort.DragSortHelper;
import rx.scheduler.Schedulers;
import playlistmanager.PlaylistManagerFragment;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import ui.PlaylistFragment;
import util.disposable.DisposableMap;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.IdType;
import dev.android.player.framework.storage.sort.data.SortStatus;
import dev.android.player.lyrics.provider.data.LyricsFile;

import java.util.List;

import kotlin.random.Random;

import musicplayer.mp3player.playmusic.business.delete.DeleteResult;
import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity;

/**
 * Shared callback whose behaviour is chosen by {@code type}.
 */
public final class ActionDispatcher implements Function, Consumer, Action, DragSortHelper.OnItemMovedListener, Preference.OnPreferenceClickListener {

    /**
     * Object the callback acts on; its runtime class must fit the branch that type selects, or the
     * cast in that branch throws ClassCastException.
     */
    public final Object target;
    /**
     * accept uses 1 and 3, onItemMoved uses 4 and run uses 2; every other value takes the default
     * branch of that method, and apply and onPreferenceClick ignore it.
     */
    public final int type;

    public ActionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override public final void accept(Object o) {
        switch (type) {
            case 1 :
                List genres = (List)o;
                GenresFragment genresFragment = (GenresFragment)target;
                int genresFlag = GenresFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(genresFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(genres, "it");
                genresFragment.updateGenres(genres, false);
                break;
            case 3 :
                DeleteResult result = (DeleteResult)o;
                DirectoryFragment directoryFragment = (DirectoryFragment)this.target;
                int directoryFlags = DirectoryFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(directoryFragment, "this$0");
                // Only a successful delete resets the adapter's items to its own current list; the
                // refresh below runs either way, so a failed delete still refreshes the adapter.
                if (result.success) {
                    directoryFragment.getDirectoryAdapter().setItems(directoryFragment.getDirectoryAdapter().getItems());
                }

                directoryFragment.getDirectoryAdapter().refresh();
                break;
            default :
                List songs = (List)o;
                SongSelectionDialog dialog = (SongSelectionDialog)target;
                int dialogIndex = SongSelectionDialog.DEFAULT_INDEX;
                BaseListAdapter adapter = dialog.getViewModel();
                SortStatus status = dialog.sortStatus;
                // The adapter's sort key follows the dialog's sort status, or becomes null when no
                // status is set, and it is set before the new list is submitted.
                adapter.sortKey = status != null ? status.key : null;
                dialog.getViewModel().submitList(songs);
                // The empty state is judged from the same list that was just submitted.
                dialog.updateEmptyState(songs);
        }
    }

    /**
     * Expiry is compared in seconds: the current time in milliseconds is divided by 1000. With
     * expired 1000 and a clock of 1001000 ms (1001 s), the file counts as expired; at exactly 1000
     * s it does not, because the test is strictly greater.
     */
    @Override public final Object apply(Object o) {
        LyricsFile file = (LyricsFile)o;
        Observable network = (Observable)target;
        Intrinsics.checkNotNullParameter(network, "$network");
        Intrinsics.checkNotNullExpressionValue(file, "it");
        Observable result;
        // Expired auto-matched lyrics are loaded again from the network
        if (Intrinsics.areEqual(file.getSources(), "AUTO_MATCH") && System.currentTimeMillis() / 1000 > file.getExpired()) {
            result = Observable.wrap(network);
        } else {
            int bufferSize = Observable.bufferSize();
            // Files from any other source, or auto-matched files whose expiry is still ahead, are
            // emitted as a one-item Observable.
            result = Observable.just(file);
        }
        return result;
    }

    @Override public final void onItemMoved(int fromPosition, int toPosition) {
        switch (type) {
            case 4 :
                PlaylistManagerFragment manager = (PlaylistManagerFragment)this.target;
                int managerFlags = PlaylistManagerFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(manager, "this$0");
                // A move is applied only when both positions hold the same item type, so a drag
                // across types leaves the list and the saved order unchanged.
                if (manager.getPresenter().getItemType(fromPosition) == manager.getPresenter().getItemType(toPosition)) {
                    int itemStartPosition = manager.getPresenter().getHeaderCount();
                    // Adapter positions include the header rows, and subtracting the header count
                    // gives item indexes. For example, with 1 header a drag from 3 to 5 moves item
                    // 2 to item 4.
                    manager.getPresenter().moveItem(fromPosition - itemStartPosition, toPosition - itemStartPosition);
                    DatabaseCallable saveOrder = new DatabaseCallable(manager, 2);
                    int defaultCode = Observable.bufferSize();
                    // The new order is saved by a DatabaseCallable of kind 2 on the computation
                    // scheduler, and results are observed on the scheduler from
                    // Schedulers.getScheduler.
                    Observable<Object> observable = Observable.wrap(Observable.fromCallable(saveOrder).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation()).observeOn(Schedulers.getScheduler()));
                    Intrinsics.checkNotNullExpressionValue(observable, "this.compose(RxIOMainCompose())");
                    // The subscription is kept in DisposableMap under the manager fragment.
                    DisposableMap.addDisposable(manager, observable.subscribe());
                }

                return;
            default :
                SongsFragment songsFragment = (SongsFragment)this.target;
                int songsFlag = SongsFragment.defaultFlag;
                Intrinsics.checkNotNullParameter(songsFragment, "this$0");
                // Only a real move switches the playlist to manual order: the sort becomes key
                // "order" with -1, it is saved for this playlist id through SessionStore, and the
                // adapter takes the same key.
                if (fromPosition != toPosition) {
                    AppLogger.logEvent("Song_Details", "CPlaylist_OrderDrag");
                    songsFragment.mCurrentSort = new SortStatus("order", -1);
                    long playListId = songsFragment.getPlaylistId();
                    SortStatus sortStatus = songsFragment.mCurrentSort;
                    // mCurrentSort was assigned just above; this check raises the uninitialized
                    // property error only if it is null.
                    if (sortStatus == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                        throw null;
                    }

                    SessionStore.update(new PlaylistSortEntry(playListId, sortStatus));
                    ui.songdetail.SongListAdapter adapter = songsFragment.getSongsAdapter();
                    SortStatus currentSort = songsFragment.mCurrentSort;
                    if (currentSort == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mCurrentSort");
                        throw null;
                    }

                    adapter.setSortKey(currentSort.key);
                }

                // The adapter move and the reload run even when fromPosition equals toPosition;
                // positions are shifted by the header count as in the manager branch.
                int headerCount = songsFragment.getSongsAdapter().getHeaderCount();
                app.playlist.PlaylistDetailAliasesKt.moveItem(songsFragment.getSongsAdapter(), fromPosition - headerCount, toPosition - headerCount);
                songsFragment.loadSongs();
        }
    }

    /**
     * Ignores type: it opens FeedbackActivity from the settings fragment's context, logs the click
     * and returns true so the click counts as handled.
     */
    @Override public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = (SettingsFragment)target;
        int settingsPosition = SettingsFragment.INITIAL_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startActivity((new Intent(fragment.requireContext(), FeedbackActivity.class)));
        AppLogger.logEvent("Settings", "Feedback");
        return true;
    }

    @Override public final void run() {
        switch (this.type) {
            case 2 :
                PlaylistFragment playlistFragment = (PlaylistFragment) this.target;
                int playlistFlag = PlaylistFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playlistFragment, "this$0");
                FragmentActivity activity = playlistFragment.getActivity();
                // getActivity returns null when the fragment is not attached, and then nothing
                // plays; otherwise every song id is passed to playAll along with 0L and IdType.NA.
                if (activity != null) {
                    MusicServiceBridge.playAll(activity, CollectionsKt.toLongArray(playlistFragment.getSongIds()), 0L, IdType.NA);
                }
                return;
            default :
                QueueFragment queueFragment = (QueueFragment) target;
                int queueArg = QueueFragment.DEFAULT_ARG;
                Intrinsics.checkNotNullParameter(queueFragment, "this$0");
                // An empty queue does nothing, which also keeps nextInt from being given a bound
                // of 0, which it would reject with an exception.
                if (queueFragment.getAdapter().getItemCount() > 0) {

                    AppLogger.logEvent("Queue", "Shuffle");
                    // A random index below the item count (0 to 9 for ten items) is sent to
                    // setSeekPosition first; repeat mode 1 and setSeekPosition(0) follow in that
                    // order.
                    MusicServiceBridge.setSeekPosition(Random.Default.nextInt(queueFragment.getAdapter().getItemCount()));
                    MusicServiceBridge.setRepeatMode(1);
                    MusicServiceBridge.setSeekPosition(0);
                }
        }

    }
}
