package app.playback2;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;
import app.logging.MediaInfoHelper;
import app.logging.StopDispatcher;
import media.source.MediaSourceInfo2;

public final class NextTask implements Runnable {
    public final PlaybackManager manager;

    public final boolean fromUser;

    public final boolean autoPlay;

    public NextTask(PlaybackManager manager, boolean fromUser, boolean autoPlay) {
        this.manager = manager;
        this.fromUser = fromUser;
        this.autoPlay = autoPlay;
    }

    // Method from the Runnable interface
    @Override
    public final void run() {
        // Access the manager instance
        PlaybackManager manager = this.manager;

        // Check the flag for whether the next action is initiated by the user
        boolean fromUser = this.fromUser;

        // Check the flag for whether the playback should start automatically
        boolean autoPlay = this.autoPlay;
        Intrinsics.checkNotNullParameter(manager, "this$0");

        // Drop the next player prepared ahead; the item chosen below is loaded afresh
        manager.playerCore.clearNextPlayer();

        // Retrieve the next media source from the player's playlist manager
        MediaSourceInfo2 nextSource = manager.playerQueue.getNextSource(fromUser);

        // At the end of the queue, an automatic advance stops the core and broadcasts state 3,
        // while a user skip does nothing.
        if (nextSource != null) {
            // Log information about the selected next media source
            String logTag = "PlaybackManager";
            StringBuilder logStringBuilder = new StringBuilder();
            logStringBuilder.append("onNext source = ");

            Logger2.log(logTag, logStringBuilder.append(MediaInfoHelper.getInfo(manager.context, nextSource.getUri())).toString());

            // Load the next media source for playback
            manager.loadItem(nextSource, autoPlay);
        } else {
            // No next source: stop unless the request came from the user
            if (!fromUser) {
                // Stop the playback core
                manager.stop();

                // Notify the stop dispatcher about the stop event
                StopDispatcher.instance.notifyStop(3);
            }
        }
    }
}
