/*
 * Logs app-open ad load results against the activity it was built with: flush logs completion, and
 * write logs a failure with the given reason appended.
 */
package app.appopen;

import android.app.Activity;

import logging.AppLogger;
import logging2.LogSink;

public final class OpenAdCallback implements LogSink {
    public final Activity activity;

    public OpenAdCallback(Activity activity) {
        this.activity = activity;
    }

    @Override // logging2.LogSink
    public void flush() {
        AppLogger.getInstance().logMessage(this.activity, "Open AD 加载完成");
    }

    @Override // logging2.LogSink
    public void write(String str) {
        AppLogger.getInstance().logMessage(this.activity, "Open AD 加载失败：" + str);
    }
}
