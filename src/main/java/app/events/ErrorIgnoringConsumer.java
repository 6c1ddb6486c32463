package app.events;

import app.playback.IMusicService;
import app.playback.MusicServiceBridge;

/** Virtualizer strength changed: the service re-applies the virtualizer (EqualizerActivity's task 5). */
public final class ErrorIgnoringConsumer implements io.reactivex.rxjava3.functions.Action, io.reactivex.rxjava3.functions.Consumer<Object> {
    public static final ErrorIgnoringConsumer ERROR_IGNORING = new ErrorIgnoringConsumer();
    /** As a Consumer (an Rx error or item callback), it swallows what it is given. */
    public static final ErrorIgnoringConsumer INSTANCE = ERROR_IGNORING, IGNORE = ERROR_IGNORING;

    @Override
    public void accept(Object ignored) {
    }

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
