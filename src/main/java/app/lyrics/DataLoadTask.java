package app.lyrics;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.PlayList;
import dev.android.player.lyrics.provider.data.LyricsFile;

import app.moreactions.PlaylistMoreDialogFragment;
import app.library.DataManager;
import app.folders.FileExplorerFragment;
import app.util2.StorageUtils;
import app.player.tasks.ExcludeUtils;
import lyrics.store.LyricsDatabase;

import java.util.concurrent.Callable;

import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

/**
 * Background work whose kind is chosen by {@code type}.
 */
public final class DataLoadTask implements Callable {

    public final Object source;
    public final int type;

    public DataLoadTask(Object source, int type) {
        this.type = type;
        this.source = source;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0 :
                // Type 0 returns the number of deleted rows for the file's key. It returns 0 if
                // the delete throws and -1 for a null file.
                LyricsFile file = (LyricsFile)source;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                long deleted;
                // The store's monitor is held for the delete, so other code locking the same store
                // waits for it.
                synchronized (LyricsRepository.getStore()) {
                    if (file != null) {
                        try {
                            int version = LyricsDatabase.DEFAULT_VERSION;
                            deleted = LyricsDatabase.Holder.INSTANCE.getWritableDatabase().delete("lyrics", "song_key=?", new String[]{file.getKey()});
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            deleted = 0L;
                        }
                    } else {
                        deleted = -1L;
                    }
                }
                return deleted;
            // Type 1 loads the songs of the playlist by its id.
            case 1 :
                PlayList playList = (PlayList)source;
                int playlistFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playList, "$it");
                return DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playList.id);
            // The scan folders kind (default) moved to app.scan.SaveScanFoldersTask.
            default :
                throw new IllegalArgumentException("type " + type);
        }
    }

}
