package events;

import app.playback.MusicServiceBridge;
import io.reactivex.rxjava3.functions.Action;

/** Playback actions run off the main thread (BackgroundRunner.run); TOGGLE plays or pauses the service. */
public final class AnalyticsEvents {
    public static final Action TOGGLE = MusicServiceBridge::togglePlayPause;

    private AnalyticsEvents() {
    }
}
