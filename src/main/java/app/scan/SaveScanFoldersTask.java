package app.scan;

import kotlin.jvm.internal.Intrinsics;

import app.player.tasks.ExcludeUtils;

import java.util.concurrent.Callable;

import musicplayer.mp3player.playmusic.ui.scan.ScanMusicActivity;

/**
 * The default kind of app.lyrics.DataLoadTask, moved out of it so ScanMusicActivity does not wait
 * for the other screens DataLoadTask serves: keeps the folder pick (left-out folders stored, chosen
 * ones dropped from the stored list) for the next scan.
 */
public final class SaveScanFoldersTask implements Callable {

    public final Object source;

    public SaveScanFoldersTask(Object source, int type) {
        this.source = source;
    }

    @Override
    public final Object call() {
                ScanMusicActivity activity = (ScanMusicActivity)this.source;
                int requestCode = ScanMusicActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                return ExcludeUtils.mergeExcludes(activity.existingExcludes, activity.scannedExcludes);
    }
}
