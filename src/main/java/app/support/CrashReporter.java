/*
 * Uncaught-exception handler that writes a crash report through Logger2 and then passes the crash
 * on to the handler it wraps. reportError collects the app's version name and code plus every
 * declared field of Build into deviceInfo. It then builds one string from a timestamp, each
 * key=value pair and the stack traces of the throwable and its causes.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.util2.Logger2;

public class CrashReporter implements UncaughtExceptionHandler {

  public Context context;

  /**
   * If null, uncaughtException returns right after logging.
   */
  public UncaughtExceptionHandler defaultHandler;

  /**
   * Kept across reports; entries are overwritten by key, so each report lists the latest values.
   */
  public Map<String, String> deviceInfo = new HashMap<String, String>();

  public CrashReporter(Context context, UncaughtExceptionHandler defaultHandler) {
    this.defaultHandler = defaultHandler;
    this.context = context;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    // Logging comes first, so the report is written before the wrapped handler receives the crash.
    reportError(context, ex);

    // Hand the crash on to the previously installed handler
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    }
  }

  void reportError(Context context, Throwable ex) {
    // Gather app version and all Build fields
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
      if (packageInfo != null) {
        String versionName = packageInfo.versionName == null ? "null" : packageInfo.versionName;
        String versionCode = packageInfo.versionCode + "";
        this.deviceInfo.put("VersionName", versionName);
        this.deviceInfo.put("VersionCode", versionCode);
      }
      // Static fields are read with a null target; an exception on any field ends the loop through
      // the catch, leaving later fields out, but the report is still written.
      Field[] fields = Build.class.getDeclaredFields();
      for (Field field : fields) {
        field.setAccessible(true);
        this.deviceInfo.put(field.getName(), field.get(null).toString());
      }
    } catch (Exception ee) {
      ee.printStackTrace();
    }

    StringBuffer sb = new StringBuffer();
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.CHINA);
    Date curDate = new Date(System.currentTimeMillis());
    String date = formatter.format(curDate);
    sb.append("\n\n================CrashInfo===================\n\n");
    sb.append(date).append("\n");
    // HashMap iteration fixes no key order, so entries can appear in any order in the report.
    for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
      String key = entry.getKey();
      String value = entry.getValue();
      sb.append(key).append("=").append(value).append("\n");
    }
    // Stack traces of the throwable and its whole cause chain
    Throwable e = ex;
    Writer writer = new StringWriter();
    PrintWriter printWriter = new PrintWriter(writer);
    e.printStackTrace(printWriter);
    while (e.getCause() != null) {
      e = e.getCause();
      e.printStackTrace(printWriter);
    }
    // Closing the PrintWriter flushes it, so the StringWriter holds all the trace text before it
    // is appended.
    printWriter.close();
    sb.append(writer.toString()).append("\n\n");

    Logger2.getInstance(context).debug(sb.toString());

  }


}
