/*
 * Value type bundling a Crashlytics report with its file and session id; AutoValue generates the
 * implementation, including equals, hashCode and toString.
 */
package app.background;

import com.google.auto.value.AutoValue;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.File;

@AutoValue
public abstract class CrashReportInfo {

    public abstract CrashlyticsReport getReport();

    public abstract File getReportFile();

    public abstract String getSessionId();
}
