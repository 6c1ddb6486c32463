/*
 * Orders CrashlyticsReport custom attributes by key using String.compareTo, so comparison is
 * case-sensitive: "Zed" sorts before "alpha" because 'Z' (90) is below 'a' (97).
 */
package app.background;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.util.Comparator;

public final class SessionIdComparator implements Comparator {
    public static final SessionIdComparator INSTANCE = new SessionIdComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
      return ((CrashlyticsReport.CustomAttribute) obj).getKey().compareTo(((CrashlyticsReport.CustomAttribute) obj2).getKey());
    }
}
