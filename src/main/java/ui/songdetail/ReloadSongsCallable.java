package ui.songdetail;

import app.scan.ScanNotifier;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * The default kind of {@link app.config.TaskCallable}, moved out of it so SongDetailsFragment does
 * not wait for the other screens TaskCallable serves: the Songs page's reload (pull to refresh).
 */
public final class ReloadSongsCallable implements Callable {

    public final int lambdaId;
    public final Object captured;

    public ReloadSongsCallable(Object obj, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = obj;
    }

    @Override
    public final Object call() {
        SongDetailsFragment songDetailsFragment = (SongDetailsFragment) this.captured;
        int detailsCode = SongDetailsFragment.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(songDetailsFragment, "this$0");
        androidx.fragment.app.FragmentActivity activity = songDetailsFragment.getActivity();
        // Without an activity the media store sync is skipped, but songs are still
        // reloaded and counted.
        if (activity != null) {
            app.velvetec.VelveTecUtil.syncMediaStore(activity);
        }
        List loadSongsNow = app.library.DataManager.InstanceHolder.INSTANCE.loadSongsNow();
        ScanNotifier scanNotifier = ScanNotifier.INSTANCE;
        // Keep this order: new songs are counted before the scan time is saved.
        int countNewSongs = scanNotifier.countNewSongs();
        scanNotifier.saveLastScanTime();
        // The result pairs the loaded song list with the number of new songs.
        return new Pair(loadSongsNow, Integer.valueOf(countNewSongs));
    }
}
