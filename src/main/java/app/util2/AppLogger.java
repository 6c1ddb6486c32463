/*
 * Static entry points that forward log messages, analytics events and page views to the LogSink
 * held in sink. Each call does nothing while sink is null. The sink must be a FirebaseEventLogger,
 * because every method casts it to that type.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

import app.analytics.FirebaseEventLogger;
import app.debug.DebugChecker;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * 日志事件工具类
 */
public final class AppLogger {

    /**
     * Each method copies this into a local first, so a concurrent reset cannot null it between the
     * check and the use.
     */
    public static LogSink sink;

    public static final void recordLog(String msg) {
        LogSink logSink = sink;
        if(logSink != null) {
            FirebaseEventLogger logger = (FirebaseEventLogger) logSink;
            // Release builds send to Crashlytics (once Firebase is set up); debug builds only log
            // to Logcat.
            if (!DebugChecker.isDebug((Context) logger.context)) {
                // Crashlytics is used only once a FirebaseApp exists; otherwise the message is
                // dropped.
                if (!FirebaseApp.getApps(logger.context).isEmpty()) {
                    FirebaseCrashlytics.getInstance().log(msg);
                }
            } else {
                Log.e((String) logger.tag, "onRecordLog msg = " + msg);
            }
        }
    }

    public static final void logEvent(String anchor, String description) {
        LogSink logSink = sink;
        if(logSink != null) {
            ((FirebaseEventLogger) logSink).logEvent(anchor, description);
        }
    }

    /** 记录PV类型的事件 */
    public static final void logPageView(String page) {
        // Page views use the same event path, with the fixed anchor "PV" and the page as the
        // description.
        LogSink logSink = sink;
        if(logSink != null) {
            ((FirebaseEventLogger) logSink).logEvent("PV", page);
        }
    }

    /**
     * Has no methods; the concrete sink is expected to be a FirebaseEventLogger.
     */
    public interface LogSink {
    }
}
