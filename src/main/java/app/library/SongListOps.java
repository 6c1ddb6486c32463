/*
 * Bundles several small RxJava callbacks over song lists in one class, with mode choosing the
 * behaviour of apply and accept. apply either copies a list or turns a list of songs into a list
 * of their paths. test reads a Pair's second value as a Boolean in every mode. accept either drops
 * an error silently or prints its stack trace.
 */
package app.library;

import android.util.Pair;

import kotlin.collections.CollectionsKt;
import app.feedback2.FeedbackAskHelper;
import app.moreactions.AlbumMoreDialog;
import app.playlist.PlaylistFragment;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.List;

public final class SongListOps implements Function,
        Predicate, Consumer {
    public static final SongListOps COPY_LIST = new SongListOps(0);
    public static final SongListOps SONG_PATH_LIST = new SongListOps(1);
    public static final SongListOps SONG_LIST_MAPPER = new SongListOps(2);
    public static final SongListOps IGNORE_ERROR = new SongListOps(3);
    public static final SongListOps LIST_PASS_THROUGH = new SongListOps(4);
    public final int mode;

    public SongListOps(int mode) {
        this.mode = mode;
    }

    @Override
    public Object apply(Object songs) {
        switch(this.mode) {
            case 0:
                // Returns a new ArrayList, so later changes to the result leave the source list
                // alone.
                return new ArrayList<>((List) songs);
            // Every mode other than 0, including 1, 2 and 4, lands here and maps songs to their
            // paths.
            default:
                Iterable iterable = (List) songs;
                int flags = AlbumMoreDialog.defaultValue;
                Intrinsics.checkNotNullExpressionValue(iterable, "it");
                // The starting capacity is the collection's size, or 10 if the iterable is not a
                // Collection.
                ArrayList paths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (Song song : (Iterable<Song>) iterable) {
                    paths.add(song.path);
                }
                return paths;
        }
    }

    @Override
    public boolean test(Object t) {
        Pair pair = (Pair) t;
        FeedbackAskHelper helper = FeedbackAskHelper.INSTANCE;
        Object second = pair.second;
        Intrinsics.checkNotNullExpressionValue(second, "it.second");
        // The second value must be a non-null Boolean; null fails the check above and any other
        // type throws ClassCastException.
        return (Boolean) second;
    }

    @Override
    public void accept(Object throwable) {
        switch(this.mode) {
            // Mode 3 drops the error without logging it; every other mode prints its stack trace.
            case 3:
                Throwable error = (Throwable) throwable;
                int flags = PlaylistFragment.defaultCode;
                return;
            default:
                ((Throwable) throwable).printStackTrace();
        }
    }
}
