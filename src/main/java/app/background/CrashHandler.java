/*
 * Handles an uncaught exception by logging it, stamping the current time and queuing a ReportTask
 * through the controller's submitChained, then blocking the calling thread until TaskAwaiter.await
 * returns. Holding the controller's monitor makes concurrent crashes wait their turn. Failures,
 * including a TimeoutException, are logged and not rethrown.
 */
package app.background;

import android.util.Log;

import java.util.concurrent.TimeoutException;

import settings.SettingsSource;

public class CrashHandler implements ExceptionHandlers.Listener {

    public final CrashController controller;


    public void handleUncaughtException(SettingsSource settingsSource, Thread thread, Throwable throwable) {
        CrashController crashController = this.controller;
        synchronized (crashController) {
            String tag = "FirebaseCrashlytics";
            String message = "Handling uncaught exception \"" + throwable + "\" from thread " + thread.getName();
            // Level 3 is Log.DEBUG, so the message string is always built but logged only when
            // debug logging is enabled for the tag.
            if (Log.isLoggable(tag, 3)) {
                Log.d(tag, message, null);
            }
            long currentTimeMillis = System.currentTimeMillis();
            com.google.android.gms.tasks.Task task = crashController.taskQueue.submitChained(new ReportTask(crashController, currentTimeMillis, throwable, thread, settingsSource, false));
            try {
                TaskAwaiter.await(task);
            } catch (TimeoutException e) {
                Log.e(tag, "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e(tag, "Error handling uncaught exception", e);
            }
        }
    }

    public CrashHandler(CrashController crashController) {
        this.controller = crashController;
    }


}
