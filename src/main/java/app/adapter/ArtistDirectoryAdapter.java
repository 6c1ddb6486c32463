/*
 * Holds RxJava map functions and error consumers for the artist and folder lists, and mode picks
 * the branch in each method. apply either builds sorted directories from songs grouped by parent
 * path, counts a list's items, maps songs to ids, or sorts artists by name. accept prints a
 * throwable's stack trace in every mode. Instances keep no state besides the mode.
 */
package app.adapter;

import android.util.Log;

import app.library.DirectoryEntryMapper;
import app.library.NonEmptyGroup;
import app.library.ParentPathMapper;
import lyrics.LyricsFragment;
import app.moreactions.ArtistMoreDialog;
import app.rx.util.SessionStore;
import app.search2.SearchAllFragment;

import kotlin.collections.CollectionsKt;

import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;


/**
 * Shared stream callbacks whose behaviour is picked by {@code mode}. Unused static
 * reads make sure the owning classes are initialised.
 */
public final class ArtistDirectoryAdapter implements Function, Consumer {
    /**
     * Six shared instances for modes 1 to 6; no instance exists for mode 0.
     */
    public static final ArtistDirectoryAdapter ARTIST_DIRECTORY_1 = new ArtistDirectoryAdapter(1);
    public static final ArtistDirectoryAdapter ARTIST_DIRECTORY_2 = new ArtistDirectoryAdapter(2);
    public static final ArtistDirectoryAdapter ARTIST_DIRECTORY_3 = new ArtistDirectoryAdapter(3);
    public static final ArtistDirectoryAdapter ARTIST_DIRECTORY_4 = new ArtistDirectoryAdapter(4);
    public static final ArtistDirectoryAdapter ARTIST_DIRECTORY_5 = new ArtistDirectoryAdapter(5);
    public static final ArtistDirectoryAdapter ARTIST_DIRECTORY_6 = new ArtistDirectoryAdapter(6);
    /** The artist more sheet's songs to ids. */
    public static final ArtistDirectoryAdapter PLAY_MAPPER = ARTIST_DIRECTORY_3;

    public final int mode;

    public ArtistDirectoryAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object t) {
        switch (mode) {
            case 1:
                {
                    List songs = (List) t;
                    // Logs the song count before grouping, so an empty song list still logs 0 and
                    // then yields an empty directory list.
                    Log.d("DataManager", "getDirectoriesRelay: " + songs.size());
                    // Group songs by parent folder and keep the non-empty groups as directories.
                    List rx = (List) ((Map) songs.stream()
                            .collect(Collectors.groupingBy(ParentPathMapper.PARENT_PATH)))
                            .entrySet().stream()
                            .filter(NonEmptyGroup.INSTANCE)
                            .map(DirectoryEntryMapper.DIRECTORY_FROM_ENTRY)
                            .collect(Collectors.toList());
                    // groupingBy collects into a map whose iteration order is not fixed, so this
                    // sort with the directory sort status from SessionStore sets the order of the
                    // returned list.
                    android.widget.toast.LyricsHelper.sortByStatuses(rx, Directory.class, SessionStore.getDirectorySortStatus());
                    return rx;
                }
            case 2:
                // Returns the list's size boxed, so a list of 12 items yields 12 and an empty list
                // yields 0.
                return Integer.valueOf(((List) t).size());
            case 3:
                {
                    Iterable<Song> iter = (List<Song>) t;
                    int i = ArtistMoreDialog.DEFAULT_FLAGS;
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
                    List rx = (List) t;
                    int i = SearchAllFragment.DEFAULT_FLAGS;
                    // The default branch covers modes 5 and 6 and logs the artist count before
                    // sorting.
                    Log.d("SearchAllFragment", "onQueryTextChange: getArtistsRelay result: " + rx.size());
                    // Uses a fixed status on the name field, not a saved artist sort status, and
                    // returns the same list instance.
                    android.widget.toast.LyricsHelper.sortByStatuses(rx, Artist.class, new SortStatus("name", 1));
                    return rx;
                }
        }
    }

    @Override
    public void accept(Object t) {
        // Mode 4 and the default both print the stack trace and return; the default only adds a
        // read of LyricsFragment.DEFAULT_INDEX first.
        switch (mode) {
            case 4:
                ((Throwable) t).printStackTrace();
                return;
            default:
                {
                    Throwable e = (Throwable) t;
                    int i = LyricsFragment.DEFAULT_INDEX;
                    e.printStackTrace();
                    return;
                }
        }
    }
}
