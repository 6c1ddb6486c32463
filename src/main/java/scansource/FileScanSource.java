package scansource;

import android.content.Context;

import java.util.concurrent.Callable;

import app.scan.ScanNotifier;
import app.velvetec.VelveTecUtil;

/**
 * Work that follows a media scan, picked by kind. Written from its caller,
 * ScanNotifier.ScanResultListener, which runs kind 3 on the io scheduler once a scan completes and
 * then tells its delegate (the delegate reads the count this stores as "new_added_size").
 */
public final class FileScanSource implements Callable<Object> {
    public final Context context;
    public final int kind;

    public FileScanSource(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            // Kind 3: the files the scan handed to MediaStore are copied into the app's song
            // table, then the songs added since the last scan are counted and kept for the
            // delegate; the scan time is saved after the count.
            default:
                VelveTecUtil.syncMediaStore(this.context);
                ScanNotifier scanNotifier = ScanNotifier.INSTANCE;
                int added = scanNotifier.countNewSongs();
                scanNotifier.saveLastScanTime();
                scanNotifier.getPrefs().edit().putInt("new_added_size", added).apply();
                return added;
        }
    }
}
