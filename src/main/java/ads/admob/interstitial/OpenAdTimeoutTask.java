/*
 * Sleeps the thread running it for the configured timeout, then on the UI thread reports a load
 * failure unless OpenAdLoadCallback has already set completed. Setting timedOut under the shared
 * lock makes any later load result be ignored.
 */
package ads.admob.interstitial;

import android.app.Activity;
import config.AppPreferences;
import logging.AppLogger;

public class OpenAdTimeoutTask implements Runnable {

    public final OpenAdManager manager;
    public final Activity activity;

    public OpenAdTimeoutTask(final OpenAdManager manager, final Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The setting is in seconds with a default of 10, so 10 * 1000 gives a 10000 ms sleep
            // that blocks the calling thread.
            Thread.sleep(AppPreferences.getInt(activity, manager.tag, "open_ad_timeout", 10) * 1000);

            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (manager.lock) {
                            if (!manager.completed) {
                                manager.timedOut = true;

                                if (manager.presenter != null) {
                                    manager.presenter.onFailed(
                                            activity,
                                            new androidx.lifecycle.p_2("AdmobOpenAd:onAppOpenAdFailedToLoad:" + "timeout", 3)
                                    );
                                }
                                AppLogger.getInstance().logMessage(activity, "AdmobOpenAd:onAppOpenAdFailedToLoad" + ":" + "timeout");
                            }
                        }
                    }
                });
            }
        } catch (Throwable e) {
            // An interrupt during the sleep, or any other error, ends the task without reporting a
            // timeout.
            e.printStackTrace();
        }
    }

}
