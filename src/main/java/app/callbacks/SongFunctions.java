/*
 * Groups small RxJava callbacks used around lyrics errors, song sorting, genres and the play
 * queue, with shared instances ONE through ELEVEN each fixing one kind. accept logs errors, run
 * clears the play queue through the bound music service, and apply maps values in a way chosen by
 * kind. No instance holds state beyond kind; the queue keys subject touched by kind 7 is the only
 * shared state.
 */
package app.callbacks;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import appcontext.AppContextHolder;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.r20;

import app.data.DataUtils;

import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import kotlin.Unit;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.moreactions.GenreMoreDialog;


import app.lyrics.LyricsRepository;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

import app.rx.util.SessionStore;

import app.library.DataManager;

import io.reactivex.rxjava3.subjects.PublishSubject;

import unnamed.QueueEvents;
import unnamed.SongIdList;

// Serves several callbacks; kind selects which one runs.
public final class SongFunctions implements Consumer, Function, Action {
    /**
     * Prebuilt instances, one per kind from 1 to 11, so callers can reuse one callback instead of
     * creating one per subscription.
     */
    public static final SongFunctions ONE = new SongFunctions(1);
    public static final SongFunctions TWO = new SongFunctions(2);
    public static final SongFunctions THREE = new SongFunctions(3);
    public static final SongFunctions FOUR = new SongFunctions(4);
    public static final SongFunctions FIVE = new SongFunctions(5);
    public static final SongFunctions SIX = new SongFunctions(6);
    public static final SongFunctions SEVEN = new SongFunctions(7);
    public static final SongFunctions EIGHT = new SongFunctions(8);
    public static final SongFunctions NINE = new SongFunctions(9);
    public static final SongFunctions TEN = new SongFunctions(10);
    public static final SongFunctions ELEVEN = new SongFunctions(11);
    public final int kind;

    public SongFunctions(int i) {
        this.kind = i;
    }

    /**
     * Every kind expects a Throwable; kind 4 logs the lyrics local-file error message, and all
     * other kinds print the stack trace.
     */
    public void accept(Object obj) {
        switch (kind) {
            case 4:
                LyricsRepository lyricsRepository = LyricsRepository.INSTANCE;
                Log.d("@@@@@Lyrics", new StringBuilder("getLocalFile onError ").append(((Throwable) obj).getMessage()).toString());
                Log.d("@@@@@Lyrics", "Load Lrc file from remote");
                return;
            case 6:
                ((Throwable) obj).printStackTrace();
                return;
            case 8:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override // ActionTask
    public void run() {
        // Ignores kind; with no bound service it does nothing, and an exception from clearQueue is
        // printed rather than passed to the stream.
        IMusicService iMusicService = MusicServiceBridge.service;
        if (iMusicService != null) {
            try {
                iMusicService.clearQueue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 2:
                List list = (List) obj;
                // When the album song sort is keyed on track, a title sort is passed as a further
                // status after it; any other key sorts by that status alone.
                SortStatus songSortStatus = SessionStore.getAlbumSongSort();
                if (songSortStatus.key.equals("track")) {
                    android.widget.toast.LyricsHelper.sortByStatuses(list, Song.class, songSortStatus, new SortStatus("title", 1));
                } else {
                    android.widget.toast.LyricsHelper.sortByStatuses(list, Song.class, songSortStatus);
                }
                // The list is returned as received, after sortByStatuses has been called on it.
                return list;
            case 3:
                Cursor cursor = (Cursor) obj;
                Intrinsics.checkNotNullExpressionValue(cursor, "it");
                return DataUtils.cursorToGenre(cursor, false);
            case 5:
                List songList = (List) obj;
                int defaultCode = GenreMoreDialog.defaultCode;
                Intrinsics.checkNotNullExpressionValue(songList, "it");
                // Capacity matches the song count (collectionSizeOrDefault falls back to 10 when
                // no size is known), and the result holds each song's path in list order.
                ArrayList paths = new ArrayList(CollectionsKt.collectionSizeOrDefault(songList, 10));
                Iterator it = songList.iterator();
                while (it.hasNext()) {
                    paths.add(((Song) it.next()).path);
                }
                return paths;
            case 7:
                Unit event = (Unit) obj;
                int mode = playlistmanager.PlaylistManagerFragment.DEFAULT_MODE;
                // Recreates the shared keys subject when it is absent or already terminated,
                // because a completed or failed PublishSubject gives new subscribers only the
                // terminal event.
                if (QueueEvents.keysSubject == null || QueueEvents.keysSubject.hasComplete() || QueueEvents.keysSubject.hasThrowable()) {
                    QueueEvents.keysSubject = PublishSubject.create();
                }
                PublishSubject<SongIdList> queryKeys = QueueEvents.keysSubject;
                Intrinsics.checkNotNull(queryKeys);
                // LATEST keeps only the newest key list when downstream is slower than the
                // emissions.
                return queryKeys.toFlowable(BackpressureStrategy.LATEST);
            default:
                // Kinds without their own case land here, with obj a long array of song ids.
                long[] ids = (long[]) obj;
                Log.d("QueueLoader", new StringBuilder("getQueueObservable: Size = ").append(ids.length).toString());
                List idList = Arrays.stream(ids).boxed().collect(Collectors.toList());
                Objects.requireNonNull(DataManager.InstanceHolder.INSTANCE);
                ArrayList songs = new ArrayList();
                try {
                    // A failed lookup is printed and leaves songs empty, so the result is then an
                    // empty list.
                    songs.addAll(r20.n(AppContextHolder.context, idList));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Indexes loaded songs by id so the output can follow the requested id order; if
                // two loaded songs share an id, the later one wins.
                HashMap songsById = new HashMap();
                Iterator songIterator = songs.iterator();
                while (songIterator.hasNext()) {
                    Song song = (Song) songIterator.next();
                    songsById.put(song.id, song);
                }
                songs.clear();
                // Rebuilds the list in the requested id order, skipping ids with no loaded song
                // and repeating a song whose id appears twice; for example ids [7, 3, 9] with only
                // 3 and 7 found give [song 7, song 3].
                Iterator idIterator = idList.iterator();
                while (idIterator.hasNext()) {
                    Long l = (Long) idIterator.next();
                    if (songsById.get(l) != null) {
                        songs.add((Song) songsById.get(l));
                    }
                }
                return songs;
        }
    }
}
