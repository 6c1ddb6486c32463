/*
 * Runs an ImageDownloader's download on whichever thread executes it and passes the outcome to a
 * Play services TaskCompletionSource. The bitmap becomes the task's result, and any thrown
 * Exception becomes its failure.
 */
package app.listeners;

import android.graphics.Bitmap;

import java.util.Objects;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BitmapLoadRunnable implements Runnable {
    public final ImageDownloader source;
    public final TaskCompletionSource callback;

    @Override
    public final void run() {
        final ImageDownloader source = this.source;
        final TaskCompletionSource callback = this.callback;
        // A null source throws here, outside the try, so run itself fails and the task is never
        // completed.
        Objects.requireNonNull(source);
        try {
            final Bitmap bitmap = source.download();
            callback.task.setResult(bitmap);
        }
        catch (Exception ex) {
            callback.task.setException(ex);
        }
    }

    public BitmapLoadRunnable(final ImageDownloader downloader, final TaskCompletionSource taskCompletionSource) {
        this.source = downloader;
        this.callback = taskCompletionSource;
    }
}
