/*
 * Gathers RxJava callbacks for artist covers, lyrics logging and playback control, and mode picks
 * the branch of the one-argument methods. The two-argument apply ignores mode: it maps artist ids
 * to covers from the first list, keeping the first cover when an id repeats, then passes each item
 * of the second list through ArtistOrPlaylistUpdater. run either reloads or skips to the next
 * track through the bound service. accept logs or prints throwables, and the one-argument apply
 * copies a list or returns the deleted-songs stream.
 */
package app.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import album.ui.AlbumsListFragment;

import app.directory.DirectoryFragment;
import app.library.ArtistIdExtractor;
import app.library.ArtistOrPlaylistUpdater;
import app.library.ArtistWithCover;
import app.library.MusicKeyMapper;
import app.nowplaying.NowPlayingFragment;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;


import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;



/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}; also reads a
 * crash report thread entry from JSON. Unused static reads make sure the owning
 * classes are initialised.
 */
public final class ThreadInfoAdapter implements Action, BiFunction, Function, Consumer {
    /**
     * Ten shared instances for modes 0 to 9.
     */
    public static final ThreadInfoAdapter THREAD_INFO_0 = new ThreadInfoAdapter(0);
    public static final ThreadInfoAdapter THREAD_INFO_1 = new ThreadInfoAdapter(1);
    public static final ThreadInfoAdapter THREAD_INFO_2 = new ThreadInfoAdapter(2);
    public static final ThreadInfoAdapter THREAD_INFO_3 = new ThreadInfoAdapter(3);
    public static final ThreadInfoAdapter THREAD_INFO_4 = new ThreadInfoAdapter(4);
    public static final ThreadInfoAdapter THREAD_INFO_5 = new ThreadInfoAdapter(5);
    public static final ThreadInfoAdapter THREAD_INFO_6 = new ThreadInfoAdapter(6);
    public static final ThreadInfoAdapter THREAD_INFO_7 = new ThreadInfoAdapter(7);
    public static final ThreadInfoAdapter THREAD_INFO_8 = new ThreadInfoAdapter(8);
    public static final ThreadInfoAdapter THREAD_INFO_9 = new ThreadInfoAdapter(9);

    public final int mode;

    public ThreadInfoAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object t) {
        switch (mode) {
            case 4:
                {
                    // Mode 4 only logs the subscription and never reads its argument, so the
                    // argument need not be a Throwable.
                    Log.d("@@@@@Lyrics", "getLyricsFileIntelligent onSubscribe");
                    return;
                }
            case 5:
                {
                    // Mode 5 prints the throwable, as the default does, after reading
                    // AlbumsListFragment.DEFAULT_FLAGS.
                    Throwable e = (Throwable) t;
                    int i = AlbumsListFragment.DEFAULT_FLAGS;
                    e.printStackTrace();
                    return;
                }
            default:
                {
                    ((Throwable) t).printStackTrace();
                    return;
                }
        }
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 3:
                // Mode 3 copies into a new ArrayList, so the result and the source can change
                // independently.
                return new ArrayList<>((List) t);
            default:
                {
                    int i = DirectoryFragment.DEFAULT_FLAGS;
                    // The default branch ignores the input and returns what
                    // DeleteSongPresenterCompat.observeDeletedSongs gives.
                    return DeleteSongPresenterCompat.observeDeletedSongs();
                }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                {
                    IMusicService tmp = MusicServiceBridge.service;
                    if (tmp != null) {
                        try {
                            // Mode 1 reloads through the bound service, does nothing without one,
                            // and prints any exception from reload instead of passing it on.
                            tmp.reload();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    int i = NowPlayingFragment.DEFAULT_FLAGS;
                    WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
                    try {
                        IMusicService tmp = MusicServiceBridge.service;
                        if (tmp != null) {
                            // The default skips to the next track; a RemoteException is caught
                            // without output, so the action still completes.
                            tmp.next();
                        }
                    } catch (RemoteException e) {
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object t1, Object t2) {
        List first = (List) t1;
        List second = (List) t2;
        // Only items passing ArtistWithCover enter the map; the merge function (a, b) -> a keeps
        // the first cover seen, so two items with artist id 7 map 7 to the earlier cover instead
        // of throwing.
        Map artistWithCoverMap = (Map) first.stream()
                .filter(ArtistWithCover.INSTANCE)
                .collect(Collectors.toMap(
                        ArtistIdExtractor.INSTANCE,
                        MusicKeyMapper.ARTIST_COVER,
                        (a, b) -> a
                ));
        // Each item of the second list is passed in order to ArtistOrPlaylistUpdater with the
        // cover map and collected into a new list of the same length.
        return (List) second.stream()
                .peek(new ArtistOrPlaylistUpdater(artistWithCoverMap, 0))
                .collect(Collectors.toList());
    }
}
