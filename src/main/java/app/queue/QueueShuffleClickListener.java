package app.queue;

import android.view.View;

import app.playback.MusicServiceBridge;
import app.util2.AppLogger;

/** The queue's shuffle button turns shuffle on or off; the service then reorders the queue and says so. */
public final class QueueShuffleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        boolean on = MusicServiceBridge.getShuffleMode() != 1;
        AppLogger.logEvent("Queue", on ? "Shuffle_On" : "Shuffle_Off");
        // The bridge's setRepeatMode reaches the service's shuffle setter (setRepeat).
        MusicServiceBridge.setRepeatMode(on ? 1 : 0);
    }
}
