package report;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import appcontext.AppContextHolder;

/**
 * Crash reporting: to Firebase Crashlytics where Firebase runs, else to Logcat.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    private static boolean firebaseRunning() {
        return AppContextHolder.context != null && !FirebaseApp.getApps(AppContextHolder.context).isEmpty();
    }

    public void log(String message) {
        if (firebaseRunning()) {
            FirebaseCrashlytics.getInstance().log(message);
        } else {
            Log.i(TAG, message);
        }
    }

    public void recordException(Throwable throwable) {
        if (firebaseRunning()) {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } else {
            Log.w(TAG, "non-fatal", throwable);
        }
    }

    public void report(Throwable throwable) {
        recordException(throwable);
    }
}
