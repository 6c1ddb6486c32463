package app.listeners;

import android.util.Log;

import com.google.android.gms.internal.ads.gy;

import app.queue.QueueFragment;
import dev.android.player.framework.data.model.Song;

import java.util.List;
import java.util.Objects;

/**
 * Mode 0 handles a BindRequest timeout. Any other mode refreshes a QueueFragment.
 */
public final class TimeoutRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public TimeoutRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                AppServiceConnection.BindRequest serviceRequest = (AppServiceConnection.BindRequest) target;
                Objects.requireNonNull(serviceRequest);
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + serviceRequest.intent.getAction() + " Releasing WakeLock.");
                // The request is finished even though the intent may still be in progress.
                serviceRequest.finish();
            }
            default -> {
                QueueFragment this$0 = (QueueFragment) target;
                int i = QueueFragment.DEFAULT_ARG;
                gy.h(this$0, "this$0");
                List<Song> data = this$0.getAdapter().data;
                gy.f(data, "mAdapter.data");
                // Resubscribes with the adapter's current list.
                this$0.subscribeSongs(data, true);
            }
        }
    }
}
