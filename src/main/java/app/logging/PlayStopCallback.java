package app.logging;

/** Receives the reason code each time playback stops. */
public interface PlayStopCallback {
    void notifyStop(int state);
}
