package actions;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;

/**
 * Background tasks the session receivers hand to BackgroundRunner.
 */
public final class SharedActions {
    /**
     * After the service reloaded its queue: asks it to broadcast its state again ("refresh"), so
     * every screen redraws from the reloaded queue. Nothing happens while no service is bound.
     */
    public static final Action QUEUE_RELOADED = () -> {
        IMusicService service = MusicServiceBridge.service;
        if (service != null) {
            service.reset();
        }
    };

    private SharedActions() {
    }
}
