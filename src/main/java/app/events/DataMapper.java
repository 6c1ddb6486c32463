package app.events;

import android.content.Context;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.gy;
import com.google.firebase.FirebaseCommonRegistrar;

import dev.android.player.framework.data.model.PlayListMusic;
import dev.android.player.framework.data.model.Song;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import functions.ActionTask;
import functions.Consumer2;
import functions.Consumer3;
import lyrics.LyricsFragment;
import app.moreactions.FolderMoreDialog;
import app.moreactions.GenreMoreDialog;
import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import app.queue.ClearQueueDialogFragment;
import app.rx.util.SessionStore;
import transport.Lock2;
import util.CollectionUtils;
import versions.Provider;

// Stateless callbacks; each shared instance stands for one kind.
public final class DataMapper implements LogEventStore.Callback, Provider.NameProvider, ActionTask, Consumer2, Consumer3 {



    /**
     * Instances hold only their kind, so one shared instance per kind serves every caller.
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
        // Kind 3 logs a list size and kind 8 logs the throwable. Kind 9 and every other kind print
        // the stack trace, so any other kind must receive a Throwable.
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
        switch (kind){

            // Joins all blob chunks in cursor order. With chunks of 3 and 5 bytes, the result is 8
            // bytes and the second chunk starts at offset 3. An empty cursor gives a zero-length
            // array.
            case 0:

                Cursor cursor = (Cursor) o;
                Lock2 lock = LogEventStore.LOCK;
                // The total is an int, so the combined length must stay below 2^31 bytes.
                int totalLength = 0;
                ArrayList arrayList = new ArrayList();

                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);

                    arrayList.add(blob);
                    totalLength += blob.length;
                }

                byte[] merged = new byte[totalLength];
                int offset = 0;

                for (int i = 0; i < arrayList.size(); i = i + 1) {
                    byte[] chunk = (byte[]) arrayList.get(i);
                    System.arraycopy(chunk, 0, merged, offset, chunk.length);
                    offset += chunk.length;
                }

                return merged;

            case 4:

                List list = (List) o;
                // The list is sorted in place with the session's sort statuses, and the same list
                // is returned.
                android.widget.toast.e_2.q(list, Song.class, SessionStore.getSortStatuses());
                return list;

            case 5:

                Cursor playlistMusicCursor = (Cursor) o;
                PlayListMusic playListMusic = new PlayListMusic();
                // Reads only the cursor's current row and never moves it. getColumnIndexOrThrow
                // throws IllegalArgumentException if any of the five columns is missing.
                playListMusic.id = playlistMusicCursor.getLong(playlistMusicCursor.getColumnIndexOrThrow("_id"));
                playListMusic._data = playlistMusicCursor.getString(playlistMusicCursor.getColumnIndexOrThrow("_data"));
                playListMusic.order = playlistMusicCursor.getInt(playlistMusicCursor.getColumnIndexOrThrow("_order"));
                playListMusic.playlist_id = playlistMusicCursor.getLong(playlistMusicCursor.getColumnIndexOrThrow("playlist_id"));
                playListMusic.add_time = playlistMusicCursor.getLong(playlistMusicCursor.getColumnIndexOrThrow("add_time"));
                return playListMusic;

            case 6:
                List folderSongs = (List) o;
                int isDirectoryEntry = FolderMoreDialog.defaultCode;
                gy.f(folderSongs, "it");
                    // Ids keep the list's order, and duplicates are kept.
                    ArrayList folderIds = new ArrayList(CollectionUtils.capacityOf(folderSongs, 10));
                    Iterator folderIterator = folderSongs.iterator();
                    while (folderIterator.hasNext()) {
                        folderIds.add(Long.valueOf(((Song) folderIterator.next()).id));
                    }
                    return folderIds;
            // Every kind other than 0, 4, 5 and 6 maps songs to their ids like kind 6.
            default:

                List genreSongs = (List) o;
                int defaultCode = GenreMoreDialog.defaultCode;
                gy.f(genreSongs, "it");
                    ArrayList ids = new ArrayList(CollectionUtils.capacityOf(genreSongs, 10));
                    Iterator iterator = genreSongs.iterator();
                    while (iterator.hasNext()) {
                        ids.add(Long.valueOf(((Song) iterator.next()).id));
                    }
                    return ids;


        }
    }

    @Override
    public String getInstallerSource(Object obj) {
        String installerSource;
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer package yields an empty string, never null.
        if (installerPackageName != null) {
            installerSource = FirebaseCommonRegistrar.a(installerPackageName);
        } else {
            installerSource = "";
        }
        return installerSource;
    }

    @Override
    public void run() {
        // Kind 2 restarts the queue and prints any Exception. Every other kind shuffles and drops
        // a RemoteException silently. Both do nothing while no service is bound.
        switch(kind){
            case 2:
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
