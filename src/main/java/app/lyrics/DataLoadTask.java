/*
 * Callable whose type picks one of four jobs, with source cast to match. Type 0 deletes a lyrics
 * file's stored row, 1 loads a playlist's songs, 2 rebuilds a file explorer's list of storage
 * roots, and any other value merges a scan screen's two exclude lists. The job's result is
 * returned boxed as Object.
 */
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
                LyricsFile file = (LyricsFile)source;
                LyricsRepository repository = LyricsRepository.INSTANCE;
                long deleted;
                // The delete holds the repository store's monitor, so it cannot overlap other code
                // that synchronizes on the same store.
                synchronized (LyricsRepository.getStore()) {
                    if (file != null) {
                        try {
                            int version = LyricsDatabase.DEFAULT_VERSION;
                            // The result is the number of rows whose song_key equals the file's
                            // key, so 0 means nothing was stored; an exception is printed and also
                            // reported as 0.
                            deleted = LyricsDatabase.Holder.INSTANCE.getWritableDatabase().delete("lyrics", "song_key=?", new String[]{file.getKey()});
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            deleted = 0L;
                        }
                    } else {
                        // A null file yields -1, which keeps it apart from a delete that matched
                        // no rows.
                        deleted = -1L;
                    }
                }
                return deleted;
            case 1 :
                PlayList playList = (PlayList)source;
                int playlistFlag = PlaylistMoreDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(playList, "$it");
                return DataManager.InstanceHolder.INSTANCE.getPlaylistSongsList(playList.id);
            case 2 :
                FileExplorerFragment explorer = (FileExplorerFragment)this.source;
                int explorerMode = FileExplorerFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(explorer, "this$0");
                // The list is cleared before it is refilled, so repeated calls do not pile up
                // duplicate roots; the result is addAll's boolean, which is true when at least one
                // path was added.
                explorer.rootPaths.clear();
                return explorer.rootPaths.addAll(StorageUtils.getStorageVolumePaths(explorer.getContext()));
            default :
                ScanMusicActivity activity = (ScanMusicActivity)this.source;
                int requestCode = ScanMusicActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Returns the merge of the activity's existing and scanned excludes.
                return ExcludeUtils.mergeExcludes(activity.existingExcludes, activity.scannedExcludes);
        }
    }

}
