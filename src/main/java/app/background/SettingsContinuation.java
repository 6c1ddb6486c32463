/*
 * Runs once settings have been fetched for a ReportTask: with settings present, it starts two
 * tasks, logging the controller's pending events and sending reports on the given executor, and
 * hands both to l6.j_2.f. With null settings, it logs a warning and returns l6.j_2.e(null) without
 * sending anything.
 */
package app.background;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import settings.FetchedSettings;

public class SettingsContinuation implements l6.f_2 {

    public final ReportTask owner;
    public final Executor executor;
    public final String token;



    @Override
    public com.google.android.gms.tasks.Task b(Object o1) {
        FetchedSettings settings = (FetchedSettings) o1;
        List list;
        Executor executor = this.executor;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return l6.j_2.e(null);
        }
        // The token goes to sendReports only when the owning ReportTask has includeToken set;
        // otherwise null is passed.
        if (this.owner.includeToken) {
            list = Arrays.asList(new com.google.android.gms.tasks.Task[]{CrashController.logPendingEvents(this.owner.controller), this.owner.controller.reportManager.sendReports(executor, this.token)});
        } else {
            list = Arrays.asList(new com.google.android.gms.tasks.Task[]{CrashController.logPendingEvents(this.owner.controller), this.owner.controller.reportManager.sendReports(executor, (String) null)});
        }
        return l6.j_2.f(list);
    }


    public SettingsContinuation(ReportTask reportTask, Executor executor, String str) {
        this.owner = reportTask;
        this.executor = executor;
        this.token = str;
    }
}
