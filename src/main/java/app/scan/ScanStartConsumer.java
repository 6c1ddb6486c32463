package app.scan;

import app.files.scan.DefaultScanRoots;
import app.files.scan.FolderScanner;
import app.files.scan.ParentDirRoots;
import app.files.scan.PublicStorageRoots;
import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;
import app.filter2.ListFilter;
import app.lyrics.DataLoadTask;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

/**
 * The default kind of app.folders.DispatchCallback, moved out of it so ScanMusicActivity does not
 * wait for the other screens DispatchCallback serves: starts the scan with the built filter.
 */
public final class ScanStartConsumer implements Consumer {
    public final Object target;

    public ScanStartConsumer(Object obj, int kind) {
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object owner = this.target;
                ScanMusicActivity scanMusicActivity = (ScanMusicActivity) owner;
                ListFilter listFilter = (ListFilter) obj;
                int initialState = ScanMusicActivity.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(scanMusicActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(listFilter, "it");
                int mode = listFilter.limit;
                // modes 0 and 1 use dedicated roots, any other mode the default ones
                FolderScanner scanner = mode != 0 ? mode != 1 ? mode != 2 ? new DefaultScanRoots(listFilter) : new DefaultScanRoots(listFilter) : new PublicStorageRoots(listFilter) : new ParentDirRoots(listFilter);
                MediaScanEngine mediaScanEngine = new MediaScanEngine(scanMusicActivity, listFilter, scanMusicActivity, null);
                // The chosen scanner and the engine go to ScanJob; the engine is then kept on the
                // activity.
                BuildersKt.launch(mediaScanEngine.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScanJob(mediaScanEngine, scanner, null));
                scanMusicActivity.scanEngine = mediaScanEngine;
        ScanNotifier.INSTANCE.setLastScanner(new java.lang.ref.WeakReference<>(mediaScanEngine));
        // A new folder pick is kept for the next scan.
        if (scanMusicActivity.foldersChanged) {
            new DataLoadTask(scanMusicActivity, 3).call();
        }
    }
}
