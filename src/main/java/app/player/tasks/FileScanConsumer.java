package app.player.tasks;

import android.content.Context;

import java.lang.ref.WeakReference;

import app.files.scan.DefaultScanRoots;
import app.files.scan.FolderScanner;
import app.files.scan.ParentDirRoots;
import app.files.scan.PublicStorageRoots;
import app.filter2.ListFilter;
import app.mediascan.MediaScanEngine;
import app.mediascan.ScanJob;
import ed.UriResolveCallback;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The folder-scan kind of {@link app.di.DispatchTask}, moved out of it so FilePlayer does not wait
 * for the other screens DispatchTask serves. Scans with the given filters and reports to the
 * callback.
 */
public final class FileScanConsumer implements Consumer {
    public final Object value;
    public final Object value2;

    public FileScanConsumer(Object value, Object value2) {
        this.value = value;
        this.value2 = value2;
    }

    @Override
    public void accept(final Object it) {
                Context context = (Context) value;
                UriResolveCallback client = (UriResolveCallback) value2;
                ListFilter filters = (ListFilter) it;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(client, "$client");
                Intrinsics.checkNotNullExpressionValue(filters, "it");

                final UriResolveCallback listener = client;

                final FolderScanner scanner;
                // filters.limit picks the scan roots: 0 gives parent directories, 1 gives public
                // storage, and anything else gives the fallback roots.
                int flag = filters.limit;
                if (flag != 0) {
                    if (flag != 1) {
                        // Both arms build DefaultScanRoots, so 2 and every higher value behave the
                        // same.
                        scanner = (flag != 2) ?
                                new DefaultScanRoots(filters)
                                : new DefaultScanRoots(filters);
                    } else {
                        scanner = new PublicStorageRoots(filters);
                    }
                } else {
                    scanner = new ParentDirRoots(filters);
                }

                // The engine reports to client.
                final MediaScanEngine mediaScanner =
                        new MediaScanEngine(context, filters, listener, null);
                BuildersKt.launch(mediaScanner.getScope(),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ScanJob(mediaScanner, scanner, null));

                new WeakReference<>(mediaScanner);
                return;
    }
}
