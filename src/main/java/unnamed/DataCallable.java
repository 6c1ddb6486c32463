package unnamed;

import app.library.DataManager;
import app.edit.BaseEditTagsFragment;
import app.moreactions.ArtistMoreDialog;
import app.playback.SessionState;
import app.playlist.CreatePlaylistFragment;
import app.database.provider.DatabaseProvider;
import appcontext.AppContextHolder;
import app.lyrics.LyricsRepository;
import lyrics.store.LyricsItem;
import database.Database;
import events.EventSubject;
import kotlin.collections.CollectionsKt;
import util.ResultUtils;

import com.google.android.gms.internal.ads.bw0;


import dev.android.player.framework.data.model.Album;
import dev.android.player.framework.data.model.Artist;
import dev.android.player.framework.data.model.Genre;
import dev.android.player.framework.data.model.Song;
import dev.android.player.lyrics.provider.data.LyricsFile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one background job. kind picks the branch, and payload is cast to the type that branch
 * expects, so a mismatched pair fails with ClassCastException.
 */
public final class DataCallable implements Callable {
    public final Object payload;
    public final int kind; // 选择 call() 执行的分支

    public DataCallable(Object obj, int type) {
        this.kind = type;
        this.payload = obj;
    }

    @Override
    public final Object call() {
        boolean isExisted;
        boolean checkResult;
        // Kinds 0 to 3 are handled here. Any other value falls to the default branch, which treats
        // payload as a String.
        switch (this.kind) {
            case 1: {
                // 加载歌词
                LyricsItem info = (LyricsItem)this.payload;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                Intrinsics:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "$info");
                LyricsRepository repositoryInstance = LyricsRepository.INSTANCE;
                LyricsFile lyrics = LyricsRepository.getStore().get(ResultUtils.toKey(info));
                kotlin.jvm.internal.Intrinsics.checkNotNull(lyrics);
                return lyrics;
            }
            case 2: {
                Artist songs = (Artist)this.payload;
                int mode = ArtistMoreDialog.MODE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(songs, "$it");
                // blockingGet waits on the calling thread until the artist's songs load, so call()
                // should run off the UI thread.
                List<Song> songList = (List<Song>)DataManager.InstanceHolder.INSTANCE.getSongsByArtist(songs.id).blockingFirst();
                return songList;
            }
            default: {
                // Any unknown kind lands here, with payload read as the name string.
                String path = (String)this.payload;
                CreatePlaylistFragment.Companion companion = CreatePlaylistFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "$name");
                return bw0.d(path, 0);
            }
        }
    }
}
