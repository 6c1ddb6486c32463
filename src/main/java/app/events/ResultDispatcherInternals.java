package app.events;
// Library internals (firebase-messaging's FcmBroadcastProcessor wakeful-intent release onComplete, firebase-crashlytics' report-enqueued Continuation) that R8 merged into ResultDispatcher, split off unchanged; left out of the build (WakeLockHolder.completeWakefulIntent is package-private in the served firebase-messaging jar; CrashReportInfo is a renamed Crashlytics internal, absent).

import android.util.Log;
import app.background.CrashReportInfo;
import app.listeners.IntentCompleter;


    @Override
    public void onComplete(tasks.Task task) {
        // Runs the same way whatever mode is.
        IntentCompleter.complete((Intent) this.target);
    }

    @Override
    public Object then(tasks.Task task) {
        boolean hasErrorInReportUpload;
        hasErrorInReportUpload = !task.isSuccessful();
        if (hasErrorInReportUpload) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        } else {
            CrashReportInfo reportInfo = (CrashReportInfo) task.getResult();
            DialogHelper logger = DialogHelper.DEFAULT;
            logger.debug("Crashlytics report successfully enqueued to DataTransport: " + reportInfo.getSessionId());
            File reportFile = reportInfo.getReportFile();
            if (reportFile.delete()) {
                logger.debug("Deleted report file: " + reportFile.getPath());
            } else {
                logger.warn("Crashlytics could not delete report file: " + reportFile.getPath());
            }
        }
        // True only when the report was enqueued. A failed delete only logs a warning and still
        // returns true. On failure the report file is kept.
        return !hasErrorInReportUpload;
    }
