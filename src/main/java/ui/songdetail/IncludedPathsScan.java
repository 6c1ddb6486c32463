package ui.songdetail;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;

import app.callbacks.ScanListener;
import app.files.scan.DefaultScanRoots;
import app.filter2.ListFilter;
import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;
import app.scan.ScanNotifier;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Scans the folders the user included (the filter IncludedPathsScanTask builds) for audio files
 * MediaStore does not list yet, reporting to the Songs page on the main thread (the engine reports
 * from its io scope) with the count of songs added stored first; ScanNotifier.cancelScan stops it.
 */
public final class IncludedPathsScan {
    private IncludedPathsScan() {
    }

    public static void start(Context context, ListFilter filter, ScanListener listener) {
        MediaScanEngine engine = new MediaScanEngine(context, filter, new OnMainThread(listener), null);
        BuildersKt.launch(engine.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ScanJob(engine, new DefaultScanRoots(filter), null));
        ScanNotifier.INSTANCE.setLastScanner(new WeakReference<>(engine));
    }

    /** Hands each scan event to the page's listener on the main thread, where its views live. */
    static final class OnMainThread implements ScanListener {
        private final ScanListener page;
        private final Handler main = new Handler(Looper.getMainLooper());

        OnMainThread(ScanListener page) {
            this.page = page;
        }

        @Override
        public void onScanStarted() {
            main.post(page::onScanStarted);
        }

        @Override
        public void onFileScanned(float progress, String file, Uri fileUri, boolean hasNext) {
            main.post(() -> page.onFileScanned(progress, file, fileUri, hasNext));
        }

        @Override
        public void onScanComplete(Context context, List<String> diff, List<? extends Pair<String, ? extends Uri>> result) {
            // The page's toast reads how many of the new files MediaStore now lists.
            ScanNotifier.INSTANCE.getPrefs().edit().putInt("new_added_size", result.size()).apply();
            main.post(() -> page.onScanComplete(context, diff, (List) result));
        }

        @Override
        public void onScanStopped() {
            main.post(page::onScanStopped);
        }
    }
}
