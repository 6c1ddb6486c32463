/*
 * Bundles RxJava callbacks for album covers, song lists, deletions and playlist results, and mode
 * picks the branch of the one-argument methods. The two-argument apply ignores mode: it builds a
 * map from album id to cover out of the first list, then passes each item of the second list
 * through CountOrCoverSetter with that map. The one-argument apply copies a list, maps songs to
 * ids, or returns the deleted-songs stream. run toggles playback only for mode 3, and accept
 * prints errors, ignores its value, or emits false to the remove-playlist subject.
 */
package app.adapter;


import app.library.AlbumWithCoverCheck;
import app.library.CountOrCoverSetter;
import app.library.DirectoryMapper;
import app.library.FieldExtractor;
import lyrics.LyricsFragment;
import lyrics.LyricsSearchFragment;
import app.moreactions.PlaylistMoreDialogFragment;
import app.playback.MusicServiceBridge;
import app.playlist.CreatePlaylistFragment;
import app.playlist.RemovePlaylistDialogFragment;
import app.playlist.SongsFragment;

import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Song;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;

/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}. Unused static
 * reads make sure the owning classes are initialised.
 */
public final class SongListAdapter implements Function, BiFunction, Action, Consumer {
    /**
     * Eleven shared instances for modes 0 to 10.
     */
    public static final SongListAdapter SONG_LIST_0 = new SongListAdapter(0);
    public static final SongListAdapter SONG_LIST_1 = new SongListAdapter(1);
    public static final SongListAdapter SONG_LIST_2 = new SongListAdapter(2);
    public static final SongListAdapter SONG_LIST_3 = new SongListAdapter(3);
    public static final SongListAdapter SONG_LIST_4 = new SongListAdapter(4);
    public static final SongListAdapter SONG_LIST_5 = new SongListAdapter(5);
    public static final SongListAdapter SONG_LIST_6 = new SongListAdapter(6);
    public static final SongListAdapter SONG_LIST_7 = new SongListAdapter(7);
    public static final SongListAdapter SONG_LIST_8 = new SongListAdapter(8);
    public static final SongListAdapter SONG_LIST_9 = new SongListAdapter(9);
    public static final SongListAdapter SONG_LIST_10 = new SongListAdapter(10);
    /** The album rows' covers set on the albums (apply of two lists; any mode). */
    public static final SongListAdapter SONG_LIST = SONG_LIST_0;

    public final int mode;

    public SongListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t1, Object t2) {
        // Only items passing AlbumWithCoverCheck enter the map, and toMap here has no merge
        // function, so two such items with the same album id make it throw IllegalStateException.
        List list1 = (List) t1;
        List list2 = (List) t2;
        Map list1Map = (Map) list1.stream()
                .filter(AlbumWithCoverCheck.INSTANCE)
                .collect(
                        Collectors.toMap(
                                FieldExtractor.ALBUM_ID,
                                DirectoryMapper.COVER
                        )
                );
        // Each item of the second list is handed, in order, to CountOrCoverSetter with the cover
        // map and collected into a new list of the same length, so five album rows give five rows.
        return (List) list2.stream()
                .peek(new CountOrCoverSetter(list1Map, 0))
                .collect(Collectors.toList());
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 1:
                // Copies into a new ArrayList, so later changes to the result and to the source do
                // not affect each other.
                return new ArrayList<>((List) t);
            case 4:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = PlaylistMoreDialogFragment.DEFAULT_FLAGS;
                    // Presizes to the song count, or 10 when the input is not a collection, and
                    // keeps song order.
                    List<Long> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iter, 10));
                    for (Song item : iter) {
                        Long value = Long.valueOf(item.id);
                        result.add(value);
                    }
                    return result;
                }
            default:
                {
                    // The default branch covers modes 0, 2, 3 and 5 to 10; it ignores the input
                    // and returns what DeleteSongPresenterCompat.observeDeletedSongs gives.
                    int i = SongsFragment.DEFAULT_FLAGS;
                    return DeleteSongPresenterCompat.observeDeletedSongs();
                }
        }
    }

    @Override
    public void run() {
        switch (mode) {
            // Only mode 3 toggles play and pause; every other mode returns without doing anything.
            case 3:
                MusicServiceBridge.togglePlayPause();
                return;
            default:
                {
                    int i = LyricsFragment.DEFAULT_INDEX;
                    return;
                }
        }
    }

    @Override
    public void accept(Object t) {
        switch (mode) {
            // Mode 5 prints the throwable; its argument must be a Throwable.
            case 5:
                ((Throwable) t).printStackTrace();
                return;
            case 6:
                {
                    // Mode 6 ignores its argument and returns.
                    int i = LyricsSearchFragment.DEFAULT_FLAGS;
                    return;
                }
            case 9:
                {
                    CreatePlaylistFragment.Companion companion = CreatePlaylistFragment.Companion;
                    ((Throwable) t).printStackTrace();
                    return;
                }
            default:
                {
                    // The default modes publish false to
                    // RemovePlaylistDialogFragment.resultSubject whatever value they receive.
                    RemovePlaylistDialogFragment.resultSubject.onNext(Boolean.FALSE);
                    return;
                }
        }
    }
}
