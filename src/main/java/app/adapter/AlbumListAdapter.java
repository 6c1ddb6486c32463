/*
 * Groups several RxJava callbacks in one class, and the constructor's mode chooses what apply and
 * run do for each shared instance, while test and accept behave the same for every mode. apply
 * either sorts an album list and returns it, or maps songs to their ids. run either skips to the
 * next track through the bound music service or toggles play and pause. Instances hold no state
 * besides the mode, so each constant can be passed to many streams.
 */
package app.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import lyrics.LyricsFragment;
import app.moreactions.FolderMoreDialog;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.rx.util.SessionStore;
import app.search2.SearchAllFragment;
import app.util2.AppLogger;

import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}. Unused static
 * reads make sure the owning classes are initialised.
 */
public final class AlbumListAdapter implements Predicate, Function, Action, Consumer {
    /**
     * Ten shared instances, one per mode from 0 to 9; a mode with no matching case in a method
     * falls to that method's default branch.
     */
    public static final AlbumListAdapter ALBUM_LIST_0 = new AlbumListAdapter(0);
    public static final AlbumListAdapter ALBUM_LIST_1 = new AlbumListAdapter(1);
    public static final AlbumListAdapter ALBUM_LIST_2 = new AlbumListAdapter(2);
    public static final AlbumListAdapter ALBUM_LIST_3 = new AlbumListAdapter(3);
    public static final AlbumListAdapter ALBUM_LIST_4 = new AlbumListAdapter(4);
    public static final AlbumListAdapter ALBUM_LIST_5 = new AlbumListAdapter(5);
    public static final AlbumListAdapter ALBUM_LIST_6 = new AlbumListAdapter(6);
    public static final AlbumListAdapter ALBUM_LIST_7 = new AlbumListAdapter(7);
    public static final AlbumListAdapter ALBUM_LIST_8 = new AlbumListAdapter(8);
    public static final AlbumListAdapter ALBUM_LIST_9 = new AlbumListAdapter(9);
    /** Swiping the mini player up plays the next song. */
    public static final AlbumListAdapter SLIDE_UP_TASK = ALBUM_LIST_3;
    /** A failed load is printed (accept, any mode). */
    public static final AlbumListAdapter loadErrorConsumer = ALBUM_LIST_0;

    /**
     * Selects the switch branch in apply and run; it is final and set once in the constructor.
     */
    public final int mode;

    public AlbumListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object t) {
        // Ignores mode and passes values of zero or more, so 0 and 42 pass and -1 is dropped; the
        // input must be a Long or the cast throws.
        return ((((Long)t).longValue()) >= 0);
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 2:
                {
                    List albums = (List) t;
                    // Hands the list to sortByStatuses with the album sort status saved in
                    // SessionStore, then returns that same list instance rather than a new one.
                    android.widget.toast.LyricsHelper.sortByStatuses(albums, Album.class, SessionStore.getAlbumSortStatus());
                    return albums;
                }
            case 4:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = FolderMoreDialog.DEFAULT_FLAGS;
                    // Presizes the result to the input's size when it is a collection, else to 10;
                    // an empty song list gives an empty id list.
                    List<Long> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (Song item : iter) {
                        // Boxes each id in input order, so three songs give three ids in the same
                        // order.
                        Long value = Long.valueOf(item.id);
                        result.add(value);
                    }
                    return result;
                }
            default:
                {
                    List rx = (List) t;
                    int i = SearchAllFragment.DEFAULT_FLAGS;
                    // The default branch covers modes 0, 1, 3 and 5 to 9 and logs the album count
                    // before sorting.
                    Log.d("SearchAllFragment", "onQueryTextChange: getAlbumsRelay result: " + rx.size());
                    // Sorts by a fixed status on the name field rather than the saved album sort
                    // status.
                    android.widget.toast.LyricsHelper.sortByStatuses(rx, Album.class, new SortStatus("name", 1));
                    return rx;
                }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 3:
                {
                    WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
                    try {
                        // Reads the static service once into a local so the null check and the
                        // call use the same object; with no bound service the action does nothing.
                        IMusicService tmp = MusicServiceBridge.service;
                        if (tmp != null) {
                            // A RemoteException from next is caught without output, so the action
                            // completes normally.
                            tmp.next();
                        }
                    } catch (RemoteException e) {
                    }
                    return;
                }
            default:
                {
                    int i = LyricsFragment.DEFAULT_INDEX;
                    // The label is chosen before the toggle, so it reads Pause when the service
                    // was playing and Play otherwise.
                    AppLogger.logEvent("Lyrics", MusicServiceBridge.isServicePlaying() ? "Pause" : "Play");
                    MusicServiceBridge.togglePlayPause();
                    return;
                }
        }
    }

    @Override
    public void accept(Object t) {
        // Every mode prints the stack trace; the argument must be a Throwable or the cast throws.
        switch (mode) {
            default:
                ((Throwable) t).printStackTrace();
                return;
        }
    }
}
