package app.events;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

/** Virtualizer strength changed: the service re-applies the virtualizer (EqualizerActivity's task 5). */
public final class ErrorIgnoringConsumer implements io.reactivex.rxjava3.functions.Action {
    public static final ErrorIgnoringConsumer ERROR_IGNORING = new ErrorIgnoringConsumer();

    @Override
    public void run() {
        IMusicService service = MusicServiceBridge.service;
        if (service != null) {
            try {
                service.skipForward();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
