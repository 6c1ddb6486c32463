package app.queue;

import dev.android.player.framework.data.model.Song;

import java.util.List;

/**
 * The QueueFragment kind (default branch) of app.listeners.TimeoutRunnable, moved out of it so
 * QueueFragment does not wait for the other screens TimeoutRunnable serves: refreshes the queue
 * with its adapter's current list.
 */
public final class QueueRefreshRunnable implements Runnable {
    public final QueueFragment target;

    public QueueRefreshRunnable(QueueFragment target) {
        this.target = target;
    }

    @Override
    public void run() {
                QueueFragment this$0 = (QueueFragment) target;
                List<Song> data = this$0.getAdapter().data;
                // Resubscribes with the adapter's current list.
                this$0.subscribeSongs(data, true);
    }
}
