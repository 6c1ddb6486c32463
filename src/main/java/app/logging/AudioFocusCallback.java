package app.logging;

/** Receives each audio focus change. */
public interface AudioFocusCallback {
    void notifyStop(int state);
}
