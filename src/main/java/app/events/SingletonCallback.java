package app.events;

import android.database.Cursor;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.internal.ads.gy;

import dev.android.player.framework.data.model.Song;
import dev.android.player.framework.storage.sort.data.SortStatus;

import io.reactivex.rxjava3.core.BackpressureStrategy;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import codes.ReasonCodes;
import components.CrashlyticsRegistry;
import components.NativeComponentProvider;
import app.library.AlbumCoverFunction;
import app.library.AlbumCoverSetter;
import app.library.AlbumWithCover;
import app.library.ParentPathMapper;
import encoding.EventEncoding;
import encoding.EventEncodingData;
import functions.ActionTask;
import functions.Consumer2;
import functions.Consumer3;
import functions.Function2;
import lang.Unit;
import lyrics.LyricsFragment;
import app.moreactions.PlaylistMoreDialogFragment;
import musicplayer.mp3player.playmusic.business.delete.DeleteSongPresenterCompat;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import preferences.PrefsWrapper;
import registry.ListenerRegistry;
import results.SearchResultsFragment;
import app.search2.SearchAllFragment;
import app.sleeptimer.SleepTimerResetDialog;
import app.songs.SongSelectionDialog;
import stats.PlayedMusicTracker;
import streams.QueryKeys;
import tasks.Continuation;
import tasks.Task;
import transport.Lock2;
import unnamed.SongIdCache;
import versioning.VersionInfo;

// Stateless callbacks; each shared instance stands for one kind.
public final class SingletonCallback implements LogEventStore.Callback, CrashlyticsRegistry.NativeComponentListener, Continuation, Consumer2, Function2, ActionTask, Consumer3 {



    /**
     * Instances hold only their kind, so one shared instance per kind serves every caller.
     */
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
        // Kinds 3, 4, 9 and 10 print the throwable, and kind 6 records the played flag. Any other
        // kind casts the value to Throwable and drops it.
        switch(kind){

            case 3:
                ((Throwable) o).printStackTrace();
                return;
            case 4:
                ((Throwable) o).printStackTrace();
                return;

            case 6:
                Boolean played = (Boolean) o;
                PlayedMusicTracker tracker = PlayedMusicTracker.INSTANCE;
                gy.f(played, "it");
                boolean booleanValue = played;
                PlayedMusicTracker sameTracker = PlayedMusicTracker.INSTANCE;
                // Once IS_PLAYED_MUSIC is already true, no write happens and the tracker's
                // subscription is disposed. Otherwise the received value is written.
                if (PlayedMusicTracker.getPrefs().getBoolean("IS_PLAYED_MUSIC", false)) {
                    PlayedMusicTracker.subscription.dispose();
                } else {
                    PrefsWrapper.Editor editor = (PrefsWrapper.Editor) PlayedMusicTracker.getPrefs().edit();
                    // The value goes into both the wrapper's map and the delegate editor before
                    // apply, keeping the two in step.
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
        // Kinds 0, 8, 12 and 13 have their own branch. Every other kind sorts a song list like
        // kind 13.
        switch(kind){

            case 0:
               Cursor cursor = (Cursor) o;
               Lock2 lock = LogEventStore.LOCK;
                ArrayList arrayList = new ArrayList();
                // Column 1 is the name, 2 the reason code and 3 a Base64 payload. Base64 flag 0 is
                // Base64.DEFAULT, and a null payload column stays null rather than an empty array.
                // An empty cursor yields an empty list.
                while (cursor.moveToNext()) {
                    EventEncoding.Builder newBuilder = EventEncoding.builder();
                    newBuilder.setName(cursor.getString(1));
                    newBuilder.setCode(ReasonCodes.fromCode(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    ((EventEncodingData.Builder) newBuilder).payload = string == null ? null : Base64.decode(string, 0);
                   arrayList.add(((EventEncodingData.Builder) newBuilder).build());
                }
               return arrayList;


            case 8:
                Unit unit = (Unit) o;

                int playlistFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                // The shared cache is recreated when it is missing or closed, so a call after
                // closing gets a fresh one.
                if (SongIdCache.cache == null || SongIdCache.cache.isClosed())
                    SongIdCache.cache = new QueryKeys<>();

                // LATEST keeps only the newest item when the subscriber falls behind.
                return SongIdCache.cache.toFlowable(BackpressureStrategy.LATEST);


            case 12: unit = (Unit) o;
                int songIndex = SongSelectionDialog.DEFAULT_INDEX;
                return DeleteSongPresenterCompat.observeDeletedSongs();


            // The list is sorted in place by title, and the same list is returned.
            case 13: List songs = (List) o;
                int noResultType = SearchAllFragment.NO_RESULT_TYPE;
                Log.d("SearchAllFragment", "onQueryTextChange: getSongsObservable result: " + songs.size());
                android.widget.toast.e_2.q(songs, Song.class, new SortStatus("title", 1));
                return songs;

            default:
                List sortedSongs = (List) o;

                int defaultCount = SearchResultsFragment.DEFAULT_COUNT;
                gy.f(sortedSongs, "it");
                android.widget.toast.e_2.q(sortedSongs, Song.class, new SortStatus("title", 1));
                return sortedSongs;

        }
    }

    @Override
    public Object onTaskComplete(Task task) {
        Object registryDefault = ListenerRegistry.DEFAULT;
        // Always returns 403, whatever the task's outcome.
        return 403;
    }

    @Override
    public void onCrashlyticsReady(NativeComponentProvider provider) {

        int versionCode = VersionInfo.code;
    }

    /**
     * Does nothing while no service is bound. A RemoteException from the reset is dropped.
     */
    @Override
    public void run() {

        int requestCode = SleepTimerResetDialog.REQUEST_CODE;
        IMusicService iMusicService = MusicServiceBridge.service;
        if (iMusicService != null) {
            try {
                iMusicService.setCurrentTrack(0L);
            } catch (RemoteException unused) {
            }
        }
    }

    /**
     * Builds a map from album id to cover using the songs that pass the filter. Collectors.toMap
     * throws IllegalStateException on a repeated key, so passing songs must have distinct album
     * ids.
     */
    @Override
    public Object apply(Object first, Object second) {

        List allSongs = (List) first;
        List albums = (List) second;
        Map covers = (Map) Collection$_EL.stream(allSongs).filter(AlbumWithCover.INSTANCE).collect(Collectors.toMap(ParentPathMapper.ALBUM_ID, AlbumCoverFunction.INSTANCE));
        // Sets each album's cover from the map and returns a new list in the albums' original
        // order.
        return (List) Collection$_EL.stream(albums).peek(new AlbumCoverSetter(covers)).collect(Collectors.toList());

    }

}
