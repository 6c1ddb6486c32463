package app.playback2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import loader.MediaSourceLoader;
import queue.PlayerQueueManager;
import queue.QueueRestorer;

/**
 * Restores the saved queue through the queue manager's store, and does nothing when no store is
 * set.
 */
public final class MediaLoadTask implements Runnable {
    public final PlaybackManager manager;

    public MediaLoadTask(PlaybackManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        PlaybackManager playbackManager = this.manager;
        Intrinsics.checkNotNullParameter(playbackManager, "this$0");

        // Accessing the queue manager from the playbackManager
        PlayerQueueManager queueManager = playbackManager.playerQueue;

        // Creating a new instance of the PlayListLoadHandler class
        PlayListLoadHandler loadHandler = new PlayListLoadHandler(playbackManager);

        // Extracting the loader from the queue manager
        MediaSourceLoader loader = queueManager.store;

        // Checking if loader is not null before using it
        if (loader != null) {
            Context context = queueManager.context;
            // The load handler is built before the null check, so it is created even when nothing
            // loads; the restorer receives both it and the queue manager.
            QueueRestorer restorer = new QueueRestorer(queueManager, loadHandler);

            // Load the stored queue and hand it to the restorer
            loader.load(context, restorer);
        }
    }
}
