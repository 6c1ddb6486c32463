package ui.songdetail;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.callbacks.ScanListener;
import app.files.scan.DefaultScanRoots;
import app.filter2.ListFilter;
import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;
import app.scan.ScanNotifier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Scans the folders the user included (the filter IncludedPathsScanTask builds) for audio files
 * MediaStore does not list yet, reporting to the Songs page; ScanNotifier.cancelScan stops it.
 */
public final class IncludedPathsScan {
    private IncludedPathsScan() {
    }

    public static void start(Context context, ListFilter filter, ScanListener listener) {
        MediaScanEngine engine = new MediaScanEngine(context, filter, listener, null);
        BuildersKt.launch(engine.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ScanJob(engine, new DefaultScanRoots(filter), null));
        ScanNotifier.INSTANCE.setLastScanner(new WeakReference<>(engine));
    }
}
