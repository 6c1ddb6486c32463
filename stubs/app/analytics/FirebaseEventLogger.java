package app.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

import app.util2.AppLogger;

/**
 * Stand-in for the app's Firebase Analytics event sink (firebase-analytics is not in the build):
 * events are written to Logcat under the tag instead of being sent.
 */
public class FirebaseEventLogger implements AppLogger.LogSink {
    public final Context context;
    public final String tag = "FirebaseEventLogger";

    public FirebaseEventLogger(Context context) {
        this.context = context;
    }

    public void logEvent(String category, String action) {
        Log.d(tag, category + ": " + action);
    }

    public void logEvent(String name, Map<String, ?> values) {
        Log.d(tag, name + ": " + values);
    }
}
