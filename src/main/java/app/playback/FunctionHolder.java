/*
 * Eleven shared instances (INDEX_0 to INDEX_10) that differ only in `kind`, used as RxJava
 * callbacks. apply() with one argument maps by kind: 0 gives the player position, 1 gives a
 * (songid, total_count) pair from a cursor row, 2 copies a list, and 5 maps songs to ids. Every
 * other kind maps playlists to lower-cased names. accept() logs a playlist-delete event for kind 6
 * and prints a Throwable's stack trace for every other kind. run() and the two-argument apply()
 * ignore kind.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Pair;

import appcontext.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;
import app.library.ArtistCoverSetter;
import app.library.FieldExtractor;
import app.library.IdExtractor;
import app.library.NonEmptyItemFilter;
import app.moreactions.ArtistMoreDialog;
import app.moreactions.PlaylistMoreDialogFragment;
import app.nowplaying.NowPlayingFragment;
import app.playlist.CreatePlaylistFragment;
import app.util2.AppLogger;
import unnamed.SongIdList;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.framework.data.model.Song;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class FunctionHolder implements Function, 
                                      BiFunction, 
                                      Action, 
                                      Consumer {
    /**
     * The instances hold no state besides kind, so one instance can be shared by many streams at
     * once.
     */
    public static final FunctionHolder INDEX_0 = new FunctionHolder(0);
    public static final FunctionHolder INDEX_1 = new FunctionHolder(1);
    public static final FunctionHolder INDEX_2 = new FunctionHolder(2);
    public static final FunctionHolder INDEX_3 = new FunctionHolder(3);
    public static final FunctionHolder INDEX_4 = new FunctionHolder(4);
    public static final FunctionHolder INDEX_5 = new FunctionHolder(5);
    public static final FunctionHolder INDEX_6 = new FunctionHolder(6);
    public static final FunctionHolder INDEX_7 = new FunctionHolder(7);
    public static final FunctionHolder INDEX_8 = new FunctionHolder(8);
    public static final FunctionHolder INDEX_9 = new FunctionHolder(9);
    public static final FunctionHolder INDEX_10 = new FunctionHolder(10);
    public final int kind;

    public FunctionHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object object) {
        int kind = this.kind;
        // Kinds 7, 8 and every other value except 6 all expect a Throwable. Kind 6 expects a
        // SongIdList and only logs an analytics event.
        if (kind != 6) {
            if (kind != 7) {
                if (kind != 8) {
                    ((Throwable)object).printStackTrace();
                } else {
                    Throwable throwable = (Throwable)object;
                    int defaultValue = NowPlayingFragment.defaultValue;
                    throwable.printStackTrace();
                }
            } else {
                ((Throwable)object).printStackTrace();
            }
        } else {
            SongIdList songIdList = (SongIdList)object;
            int defaultValue = PlaylistMoreDialogFragment.defaultValue;
            AppLogger.logEvent("More_Playlist", "CPlaylist_Delete_Success");
        }
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            case 0: {
                Long value = (Long)object;
                // The incoming tick is ignored; each emission is replaced by the position read at
                // that moment, which TickerSupplier relies on.
                return MusicServiceBridge.getPositionMillis();
            }
            case 5: {
                List list = (List)object;
                int defaultValue = ArtistMoreDialog.defaultValue;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Keeps the song order. collectionSizeOrDefault presizes to the list's size, so no
                // resizing happens.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Song song : (Iterable<Song>)list) {
                    arrayList.add(Long.valueOf(song.id));
                }
                return arrayList;
            }
            case 2: {
                List list = (List)object;
                // The new list holds the same element references but is its own list, so later
                // adds or removes on the source don't change it.
                return new ArrayList(list);
            }
            case 1: {
                Cursor cursor = (Cursor)object;
                // The cursor must sit on a row, and a missing column throws
                // IllegalArgumentException. For example, songid 42 with total_count 3 gives
                // Pair(42L, 3).
                long songId = cursor.getLong(cursor.getColumnIndexOrThrow("songid"));
                int totalCount = cursor.getInt(cursor.getColumnIndexOrThrow("total_count"));
                return Pair.create(songId, totalCount);
            }
            default: {
                List list = (List)object;
                CreatePlaylistFragment.Companion companion = CreatePlaylistFragment.Companion;
                Intrinsics.checkNotNullExpressionValue(list, "it");
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (PlayList playList : (Iterable<PlayList>)list) {
                    String name = playList.name;
                    Intrinsics.checkNotNullExpressionValue(name, "it.name");
                    Locale locale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                    String lowerName = name.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(lowerName, "this as java.lang.String).toLowerCase(locale)");
                    arrayList.add(lowerName);
                }
                return arrayList;
            }
        }
    }

    @Override
    public void run() {
        WeakHashMap<Context, MusicServiceBridge.ServiceConnectionWrapper> connections = MusicServiceBridge.connectionsByContext;
        // The service's previous-song command (IMusicService has no refresh(boolean)), sent as a
        // broadcast its command receiver takes.
        Context context = AppContextHolder.application;
        // Runs the same way for every kind, sending through the application context rather than
        // any screen's context.
        Intent intent = new Intent("musicplayer.mp3player.playmusic.previous");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    @Override
    public Object apply(Object object, Object function) {
        // The first list becomes a map from artist id to cover, keeping only items that pass
        // ARTIST_COVER_NOT_EMPTY. Collectors.toMap throws IllegalStateException if two of those
        // items share an id.
        object = ((List)object).stream().filter(NonEmptyItemFilter.ARTIST_COVER_NOT_EMPTY).collect(Collectors.toMap(IdExtractor.ARTIST_ID_VALUE, FieldExtractor.ARTIST_COVER));
        // peek runs during collect, so every element of the second list is handed to the
        // ArtistCoverSetter before the new list is returned.
        function = ((List)function).stream().peek(new ArtistCoverSetter((Map<Long, String>)object)).collect(Collectors.toList());
        return function;
    }

}
