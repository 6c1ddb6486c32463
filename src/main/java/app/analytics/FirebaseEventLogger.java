package app.analytics;

import android.content.Context;
import android.util.Log;

import app.util2.AppLogger;

/**
 * The app's event sink (AppLogger.sink). Firebase Analytics is not part of this build, so events
 * are written to Logcat under tag.
 */
public final class FirebaseEventLogger implements AppLogger.LogSink {
    public final Context context;
    public final String tag = "EventLogger";

    public FirebaseEventLogger(Context context) {
        this.context = context.getApplicationContext();
    }

    public void logEvent(String anchor, String description) {
        Log.i(tag, anchor + ": " + description);
    }
}
