/*
 * Runs one of three blocking jobs chosen by lambdaId, with captured holding the object that job
 * needs. Case 1 loads the songs under a directory path, and case 2 loads the songs for a genre id.
 * Any other id resyncs the media store when an activity is attached, reloads all songs and returns
 * them paired with a count of new songs.
 */
package app.config;

import app.moreactions.FolderMoreDialog;
import app.scan.ScanNotifier;

import kotlin.jvm.internal.Intrinsics;

import dev.android.player.framework.data.model.Directory;
import dev.android.player.framework.data.model.Genre;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Pair;


import ui.songdetail.SongDetailsFragment;

public final class TaskCallable implements Callable {

    public final int lambdaId;
    public final Object captured;

    public TaskCallable(Object obj, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = obj;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.lambdaId) {
            case 1:
                // A captured value of the wrong type for the chosen id fails this cast.
                Directory directory = (Directory) this.captured;
                int folderCode = FolderMoreDialog.defaultCode;
                Intrinsics.checkNotNullParameter(directory, "$it");
                // blockingFirst holds the calling thread until the first emission and throws
                // NoSuchElementException if the source completes without one.
                return (List) app.library.DataManager.InstanceHolder.INSTANCE.searchSongs(directory.path).blockingFirst();
            case 2:
                Genre genre = (Genre) this.captured;
                int genreCode = app.moreactions.GenreMoreDialog.defaultCode;
                Intrinsics.checkNotNullParameter(genre, "$it");
                return (List) app.library.DataManager.InstanceHolder.INSTANCE.getSongsById(genre.id).blockingFirst();
            default:
                SongDetailsFragment songDetailsFragment = (SongDetailsFragment) this.captured;
                int detailsCode = SongDetailsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(songDetailsFragment, "this$0");
                androidx.fragment.app.FragmentActivity activity = songDetailsFragment.getActivity();
                // With no attached activity the media-store sync is skipped, but songs are still
                // loaded and counted.
                if (activity != null) {
                    app.velvetec.VelveTecUtil.syncMediaStore(activity);
                }
                List loadSongsNow = app.library.DataManager.InstanceHolder.INSTANCE.loadSongsNow();
                ScanNotifier scanNotifier = ScanNotifier.INSTANCE;
                // The new-song count is taken before the scan time is saved.
                int countNewSongs = scanNotifier.countNewSongs();
                scanNotifier.saveLastScanTime();
                // Boxes the count into an Integer so both values travel in one kotlin Pair.
                return new Pair(loadSongsNow, Integer.valueOf(countNewSongs));
        }
    }
}
