/*
 * Turns a stop-reason code into a label and records it as a "PlayStop" event through
 * AppLogger.logEvent; the constructor ignores its context.
 */
package audio;

import android.content.Context;

import app.util2.AppLogger;

import app.logging.PlayStopCallback;

public final class PlayStopReporter implements PlayStopCallback {
    @Override
    public void notifyStop(int playState) {

        String state = "";

        // Codes 0, 2, 3 and 4 are logged, while any other value, such as 1, returns without an
        // event.
        switch (playState) {
            case 0:
                state = "FOCUS_CHANGE";
                break;
            case 2:
                state = "NOISY_CHANGED";
                break;
            case 3:
                state = "QUEUE_END";
                break;
            case 4:
                state = "NOT_SET_AUTO_PlAY";
                break;
            default:
                return;
        }

        AppLogger.logEvent("PlayStop", state);

    }

    public PlayStopReporter(Context context) {
    }
}
