/*
 * Holds fifteen shared callback instances, kinds 0 to 14, whose kind picks the branch inside the
 * single-argument methods. As a Consumer it prints errors or records that music has played; as a
 * Function it turns a Unit trigger into a Flowable from the shared SongIdCache subject or an
 * Observable over deleted songs, or sorts a song list by title. As an Action it sets the current
 * track to 0, and as a BiFunction it attaches covers to albums; both of these ignore the kind.
 */
package app.events;

import android.os.RemoteException;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import java.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.library.AlbumCoverFunction;
import app.library.AlbumCoverSetter;
import app.library.AlbumWithCover;
import app.library.ParentPathMapper;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.BiFunction;
import kotlin.Unit;
import lyrics.LyricsFragment;
import app.moreactions.PlaylistMoreDialogFragment;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import prefs.PrefsWrapper;
import app.ui.search2.SearchFragment;
import app.search2.SearchAllFragment;
import app.sleeptimer.SleepTimerResetDialog;
import app.songs.SongSelectionDialog;
import app.feedback2.FeedbackAskHelper;
import io.reactivex.rxjava3.subjects.PublishSubject;
import unnamed.SongIdCache;

// Stateless callbacks; each shared instance stands for one kind.
public final class SingletonCallback implements Consumer, BiFunction, Action, Function {



    public static final SingletonCallback KIND_0=new SingletonCallback(0);

    public static final SingletonCallback KIND_1=new SingletonCallback(1);

    public static final SingletonCallback KIND_2=new SingletonCallback(2);

    public static final SingletonCallback KIND_3=new SingletonCallback(3);

    public static final SingletonCallback KIND_4=new SingletonCallback(4);

    public static final SingletonCallback KIND_5=new SingletonCallback(5);

    public static final SingletonCallback KIND_6=new SingletonCallback(6);

    public static final SingletonCallback KIND_7=new SingletonCallback(7);

    public static final SingletonCallback KIND_8=new SingletonCallback(8);

    public static final SingletonCallback KIND_9=new SingletonCallback(9);

    public static final SingletonCallback KIND_10=new SingletonCallback(10);

    public static final SingletonCallback KIND_11=new SingletonCallback(11);

    public static final SingletonCallback KIND_12=new SingletonCallback(12);

    public static final SingletonCallback KIND_13=new SingletonCallback(13);

    public static final SingletonCallback KIND_14=new SingletonCallback(14);


    public final int kind;
    public SingletonCallback(int kind) {

        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kinds 3, 4, 9 and 10 print the stack trace, kind 6 handles a Boolean, and every other
        // kind casts the value to Throwable and drops it without any output.
        switch(kind){

            case 3:
                ((Throwable) o).printStackTrace();
                return;
            case 4:
                ((Throwable) o).printStackTrace();
                return;

            case 6:
                Boolean played = (Boolean) o;
                FeedbackAskHelper tracker = FeedbackAskHelper.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(played, "it");
                boolean booleanValue = played;
                FeedbackAskHelper sameTracker = FeedbackAskHelper.INSTANCE;
                // While the stored IS_PLAYED_MUSIC flag is false, each value is written to it;
                // once it reads true, the next value disposes FeedbackAskHelper.subscription
                // instead of writing. For example, emissions true then true save the flag first
                // and dispose on the second.
                if (FeedbackAskHelper.INSTANCE.getPrefs().getBoolean("IS_PLAYED_MUSIC", false)) {
                    FeedbackAskHelper.subscription.dispose();
                } else {
                    PrefsWrapper.Editor editor = (PrefsWrapper.Editor) FeedbackAskHelper.INSTANCE.getPrefs().edit();
                    // The value goes into both the wrapper's values map and its delegate editor
                    // before apply is called, so the two hold the same entry.
                    editor.values.put("IS_PLAYED_MUSIC", booleanValue);
                    editor.delegate.putBoolean("IS_PLAYED_MUSIC", booleanValue);
                    editor.apply();
                }
                return;

            case 9:
                ((Throwable) o).printStackTrace();
                return;

            case 10:
                ((Throwable) o).printStackTrace();
                return;

            default:

                Throwable e = (Throwable) o;
                int defaultIndex = LyricsFragment.DEFAULT_INDEX;
                return;



        }
    }

    @Override
    public Object apply(Object o) {
        // Kinds 8 and 12 turn a Unit into a stream, kind 13 logs and sorts search results, and
        // every other kind sorts by title without logging.
        switch(kind){



            case 8:
                Unit unit = (Unit) o;

                int playlistFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                // A new PublishSubject replaces a missing or completed one, because a completed
                // subject emits nothing more to new subscribers; the static field is shared by
                // every caller of this kind.
                if (SongIdCache.cache == null || SongIdCache.cache.hasComplete())
                    SongIdCache.cache = PublishSubject.create();

                // With BackpressureStrategy.LATEST a slow downstream receives only the newest
                // pending item, and earlier ones are dropped.
                return SongIdCache.cache.toFlowable(BackpressureStrategy.LATEST);


            case 12: unit = (Unit) o;
                int songIndex = SongSelectionDialog.DEFAULT_INDEX;
                return io.reactivex.rxjava3.core.Observable.fromPublisher(DeleteSongPresenterCompat.observeDeletedSongs());


            case 13: List songs = (List) o;
                int noResultType = SearchAllFragment.NO_RESULT_TYPE;
                Log.d("SearchAllFragment", "onQueryTextChange: getSongsObservable result: " + songs.size());
                // List.sort reorders the given list itself, so the caller's list object is the one
                // returned; the size logged above is taken before sorting.
                songs.sort(new app.sort.FieldComparator<>(Song.class, "title", 1, true));
                return songs;

            default:
                List sortedSongs = (List) o;

                int defaultCount = SearchFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullExpressionValue(sortedSongs, "it");
                sortedSongs.sort(new app.sort.FieldComparator<>(Song.class, "title", 1, true));
                return sortedSongs;

        }
    }


    @Override
    public void run() {

        int requestCode = SleepTimerResetDialog.REQUEST_CODE;
        // Sets the current track to 0 only when the service reference is non-null; a
        // RemoteException is swallowed, so a remote failure does not fail the action.
        IMusicService iMusicService = MusicServiceBridge.service;
        if (iMusicService != null) {
            try {
                iMusicService.setCurrentTrack(0L);
            } catch (RemoteException unused) {
            }
        }
    }

    /**
     * Builds a map from album id to cover using the album rows that pass the filter; of rows with a
     * repeated album id the first one's cover is kept.
     */
    @Override
    public Object apply(Object first, Object second) {

        List allSongs = (List) first;
        List albums = (List) second;
        // Rows failing AlbumWithCover are dropped before mapping; Collectors.toMap throws a
        // NullPointerException if the cover function yields null for a row.
        Map covers = (Map) allSongs.stream().filter(AlbumWithCover.INSTANCE).collect(Collectors.toMap(ParentPathMapper.ALBUM_ID, AlbumCoverFunction.INSTANCE, (a, b) -> a));
        // peek runs AlbumCoverSetter on each album during collection, so any change it makes lands
        // on the original album objects, and the new list holds those same instances in order.
        return (List) albums.stream().peek(new AlbumCoverSetter(covers)).collect(Collectors.toList());

    }

}
