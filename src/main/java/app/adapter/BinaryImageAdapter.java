/*
 * Bundles RxJava actions, consumers and map functions for playback controls and list mapping, and
 * mode picks the branch in each method. run either steps to the previous track or runs
 * FunctionHolder.INDEX_9, and it acts only while a music service is bound. accept logs a lyrics
 * result, stops the service when a flag is true, or prints a throwable. apply maps songs to ids or
 * playlists to lower-cased names. A mode with no case in a method falls to that method's default
 * branch, so an instance still does something when called through another of its interfaces.
 */
package app.adapter;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import app.edit.BaseEditTagsFragment;
import loading.LyricsResult;
import app.moreactions.ArtistMoreDialog;
import app.moreactions.GenreMoreDialog;
import app.nowplaying.NowPlayingFragment;
import app.playback.FunctionHolder;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.playlist.RenamePlaylistFragment;

import artist.ui.ArtistsFragment;

import kotlin.collections.CollectionsKt;


import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}; also reads a
 * crash report binary image entry from JSON. Unused static reads make sure the
 * owning classes are initialised.
 */
public final class BinaryImageAdapter implements Action, Consumer, Function {
    /**
     * Eleven shared instances for modes 0 to 10.
     */
    public static final BinaryImageAdapter BINARY_IMAGE_0 = new BinaryImageAdapter(0);
    public static final BinaryImageAdapter BINARY_IMAGE_1 = new BinaryImageAdapter(1);
    public static final BinaryImageAdapter BINARY_IMAGE_2 = new BinaryImageAdapter(2);
    public static final BinaryImageAdapter BINARY_IMAGE_3 = new BinaryImageAdapter(3);
    public static final BinaryImageAdapter BINARY_IMAGE_4 = new BinaryImageAdapter(4);
    public static final BinaryImageAdapter BINARY_IMAGE_5 = new BinaryImageAdapter(5);
    public static final BinaryImageAdapter BINARY_IMAGE_6 = new BinaryImageAdapter(6);
    public static final BinaryImageAdapter BINARY_IMAGE_7 = new BinaryImageAdapter(7);
    public static final BinaryImageAdapter BINARY_IMAGE_8 = new BinaryImageAdapter(8);
    public static final BinaryImageAdapter BINARY_IMAGE_9 = new BinaryImageAdapter(9);
    public static final BinaryImageAdapter BINARY_IMAGE_10 = new BinaryImageAdapter(10);
    /** The artist more sheet's songs to ids, for play next. */
    public static final BinaryImageAdapter PLAY_NEXT_MAPPER = BINARY_IMAGE_4;
    /** A failed load is printed. */
    public static final BinaryImageAdapter loadErrorConsumer = BINARY_IMAGE_3;

    /**
     * Selects the switch branch in accept, run and apply; it is final and set in the constructor.
     */
    public final int mode;

    public BinaryImageAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public void accept(Object t) {
        switch (mode) {
            case 2:
                {
                    // Logs the lyrics text; a null text is joined as the word null, but a null
                    // result throws when its field is read.
                    Log.d("@@@@@Lyrics", "getLyricsFileIntelligent onNext Success:" + ((LyricsResult) t).text);
                    return;
                }
            case 3:
                {
                    ((Throwable) t).printStackTrace();
                    return;
                }
            case 6:
                {
                    // Unboxing a null Boolean throws NullPointerException; only true stops the
                    // service, and false leaves it running.
                    Boolean enabled = (Boolean) t;
                    int i = BaseEditTagsFragment.DEFAULT_FLAGS;
                    if (enabled) {
                        MusicServiceBridge.stopService();
                    }
                    return;
                }
            case 7:
                {
                    ((Throwable) t).printStackTrace();
                    return;
                }
            default:
                {
                    // The default branch covers modes 0, 1, 4, 5 and 8 to 10, and like modes 3 and
                    // 7 it prints the throwable.
                    Throwable e = (Throwable) t;
                    int i = ArtistsFragment.DEFAULT_FLAGS;
                    e.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                {
                    // Reads the service once into a local; with no service bound nothing happens,
                    // and any exception from previous is printed instead of reaching the stream.
                    IMusicService tmp = MusicServiceBridge.service;
                    if (tmp != null) {
                        try {
                            tmp.previous();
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
                        // Checks only that a service is bound, then runs FunctionHolder.INDEX_9
                        // instead of calling the service directly; only a RuntimeException is
                        // caught and printed.
                        IMusicService tmp = MusicServiceBridge.service;
                        if (tmp != null) {
                            FunctionHolder.INDEX_9.run();
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 4:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = ArtistMoreDialog.DEFAULT_FLAGS;
                    // Presizes to the song count, or 10 when the input is not a collection, and
                    // keeps input order; an empty list gives no ids.
                    List<Long> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (Song item : iter) {
                        Long value = Long.valueOf(item.id);
                        result.add(value);
                    }
                    return result;
                }
            // Maps songs to ids exactly as mode 4 does; the two modes differ only in which dialog
            // class is read first.
            case 5:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = GenreMoreDialog.DEFAULT_FLAGS;
                    List<Long> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (Song item : iter) {
                        Long value = Long.valueOf(item.id);
                        result.add(value);
                    }
                    return result;
                }
            default:
                {
                    Iterable<PlayList> iter = (List<PlayList>) t;
                    int i = RenamePlaylistFragment.DEFAULT_FLAGS;
                    List<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (PlayList item : iter) {
                        String name = item.name;
                        // Reads the default locale for each item, so lower-casing follows the
                        // device language; a playlist named Rock Mix becomes rock mix.
                        Locale locale = Locale.getDefault();
                        // A playlist with a null name throws here and fails the stream.
                        String lowerName = name.toLowerCase(locale);
                        result.add(lowerName);
                    }
                    return result;
                }
        }
    }
}
