/*
 * Decides once whether notification delegation is enabled and sets it up. A true flag in the
 * messaging shared preferences ends the work at once. Otherwise the manifest meta-data key gives
 * the value, and true is used when the package manager, application info, meta-data or key is
 * missing, or when the package is not found. On Android 10 and later ProxyNotificationTask runs
 * with that value; below that no setup task is run.
 */
package app.listeners;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Runnable that sets up notification delegation unless it has already been initialized.
 */
public final class ProxyNotificationInitializer implements Runnable {
  public final FirebaseMessaging messaging;

  public ProxyNotificationInitializer(FirebaseMessaging messaging) {
    this.messaging = messaging;
  }

  @Override
  public void run() {
    Context context = messaging.d;
    Context appContext = context.getApplicationContext();
    // The application context is preferred and the given context is used when it is null, so both
    // read the same preferences file.
    final boolean hasCompletedInit =
        (appContext == null ? context : appContext)
            .getSharedPreferences("com.google.firebase.messaging", 0)
            .getBoolean("proxy_notification_initialized", false);
    if (hasCompletedInit) {
      return;
    }

    boolean providerEnabled;
    try {
      Context applicationContext = context.getApplicationContext();
      PackageManager pm = applicationContext.getPackageManager();
      if (pm != null) {
        ApplicationInfo applicationInfo =
            pm.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        if (applicationInfo != null) {
          Bundle metaData = applicationInfo.metaData;
          if (metaData != null
              && metaData.containsKey(
                  "firebase_messaging_notification_delegation_enabled")) {
            // The manifest value is used only when the key is present, so an explicit false turns
            // delegation off.
            providerEnabled =
                applicationInfo.metaData.getBoolean(
                    "firebase_messaging_notification_delegation_enabled");
          } else {
            providerEnabled = true;
          }
        } else {
          providerEnabled = true;
        }
      } else {
        // Defaults to true (notification delegation enabled) if PackageManager can't be fetched.
        providerEnabled = true;
      }
    } catch (PackageManager.NameNotFoundException e) {
      // Defaults to true (notification delegation enabled) if name/metadata can't be found.
      providerEnabled = true;
    }

    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
      // Below Android 10 the delegation value is not used.
      l6.j_2.e(null);
    } else {
      // Android 10 and later: run the delegation setup directly.
      com.google.android.gms.tasks.TaskCompletionSource source = new com.google.android.gms.tasks.TaskCompletionSource<>();
      // The task runs synchronously on this thread, and source is created here without being kept.
      new ProxyNotificationTask(context, providerEnabled, source).run();
    }
  }
}
