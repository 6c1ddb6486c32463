/*
 * Holds twelve shared callback instances, kinds 0 to 11, whose kind picks the branch inside each
 * interface method. As a Consumer it logs the size of a featured song list, logs a lyrics player
 * error, or prints a stack trace; as a Function it sorts songs by the saved sort statuses, maps a
 * cursor row to a PlayListMusic, or maps songs to their ids; as an Action it asks the playback
 * service to restart the queue or to shuffle. The instances hold nothing but their kind, so one
 * instance can be reused across many streams.
 */
package app.events;

import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayListMusic;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import lyrics.LyricsFragment;
import app.moreactions.FolderMoreDialog;
import app.moreactions.GenreMoreDialog;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.queue.ClearQueueDialogFragment;
import app.rx.util.SessionStore;
import kotlin.collections.CollectionsKt;

// Stateless callbacks; each shared instance stands for one kind.
public final class DataMapper implements Action, Consumer, Function {



    /**
     * A kind only matters where a switch names it; kinds without a case take each method's default
     * branch.
     */
    public static final DataMapper KIND_0=new DataMapper(0);

    public static final DataMapper KIND_1=new DataMapper(1);

    public static final DataMapper KIND_2=new DataMapper(2);

    public static final DataMapper KIND_3=new DataMapper(3);

    public static final DataMapper KIND_4=new DataMapper(4);

    public static final DataMapper KIND_5=new DataMapper(5);

    public static final DataMapper KIND_6=new DataMapper(6);

    public static final DataMapper KIND_7=new DataMapper(7);

    public static final DataMapper KIND_8=new DataMapper(8);

    public static final DataMapper KIND_9=new DataMapper(9);

    public static final DataMapper KIND_10=new DataMapper(10);

    public static final DataMapper KIND_11=new DataMapper(11);

    public final int kind;
    public DataMapper(int kind) {

        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Kind 3 expects a List and kind 8 a Throwable that is logged; every other kind, 9
        // included, casts the value to Throwable and prints its stack trace.
        switch(kind){
            case 3:

                List list = (List) o;
                Log.d("DataManager", "getFeaturedSongsBusiness() called + " + list
                        .size());
                return;

            case 8: Throwable e = (Throwable) o;
                int defaultIndex = LyricsFragment.DEFAULT_INDEX;

                Log.d("LyricsShowFragment", "Player position Throwable  = " + e);
                return;
            case 9:
                ((Throwable) o).printStackTrace();
                return;

            default:

                ((Throwable) o).printStackTrace();
                return;

        }
    }

    @Override
    public Object apply(Object o) {
        // Kind 4 sorts, kind 5 maps a cursor row, and every other kind, 6 included, maps songs to
        // ids; kind 6 and the default branch build the same list.
        switch (kind){

            case 4:

                List list = (List) o;
                // The same list object is returned after sortByStatuses is called on it, so any
                // reordering has to happen in that list itself.
                android.widget.toast.LyricsHelper.sortByStatuses(list, Song.class, SessionStore.getSortStatuses());
                return list;

            case 5:

                // The cursor must already sit on a row and hold all five named columns;
                // getColumnIndexOrThrow throws IllegalArgumentException if one is missing.
                Cursor playlistMusicCursor = (Cursor) o;
                PlayListMusic playListMusic = new PlayListMusic();
                playListMusic.id = playlistMusicCursor.getLong(playlistMusicCursor.getColumnIndexOrThrow("_id"));
                playListMusic._data = playlistMusicCursor.getString(playlistMusicCursor.getColumnIndexOrThrow("_data"));
                playListMusic.order = playlistMusicCursor.getInt(playlistMusicCursor.getColumnIndexOrThrow("_order"));
                playListMusic.playlist_id = playlistMusicCursor.getLong(playlistMusicCursor.getColumnIndexOrThrow("playlist_id"));
                playListMusic.add_time = playlistMusicCursor.getLong(playlistMusicCursor.getColumnIndexOrThrow("add_time"));
                return playListMusic;

            case 6:
                List folderSongs = (List) o;
                int isDirectoryEntry = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullExpressionValue(folderSongs, "it");
                    // The list is sized to the input's size when it is a Collection, else 10; each
                    // Song id is boxed as a Long in list order, so songs with ids 5 and 9 give [5,
                    // 9], an empty list gives an empty result, and a non-Song element throws
                    // ClassCastException.
                    ArrayList folderIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(folderSongs, 10));
                    Iterator folderIterator = folderSongs.iterator();
                    while (folderIterator.hasNext()) {
                        folderIds.add(Long.valueOf(((Song) folderIterator.next()).id));
                    }
                    return folderIds;
            default:

                List genreSongs = (List) o;
                int defaultCode = GenreMoreDialog.defaultCode;
                Intrinsics.checkNotNullExpressionValue(genreSongs, "it");
                    ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(genreSongs, 10));
                    Iterator iterator = genreSongs.iterator();
                    while (iterator.hasNext()) {
                        ids.add(Long.valueOf(((Song) iterator.next()).id));
                    }
                    return ids;


        }
    }

    @Override
    public void run() {
        // Kind 2 restarts the queue and every other kind shuffles; both do nothing when
        // MusicServiceBridge.service is null.
        switch(kind){
            case 2:
                // The service is read into a local so the null check and the call use the same
                // reference even if the static field changes in between.
                IMusicService iMusicService = MusicServiceBridge.service;

                if (iMusicService != null) {
                    try {
                        iMusicService.restartQueue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            default:
                int defaultArg = ClearQueueDialogFragment.DEFAULT_ARG;
                IMusicService musicService = MusicServiceBridge.service;
                if (musicService != null) {
                    try {
                        musicService.shuffle();
                    } catch (RemoteException unused) {
                    }
                }
                return;
        }
    }
}
