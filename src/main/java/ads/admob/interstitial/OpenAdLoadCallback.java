/*
 * Receives the result of one open-ad load for an OpenAdManager and competes with OpenAdTimeoutTask
 * to report it. Both callbacks take the manager's lock and drop the result once timedOut is set.
 * Otherwise they mark the load completed, store or clear the ad, tell the presenter when one is
 * set, and log. A successful load also stamps loadTime and attaches a paid-event listener.
 */
package ads.admob.interstitial;

import android.app.Activity;
import java.util.Date;
import logging.AppLogger;

public class OpenAdLoadCallback extends p4.a_2.a_3 {

    public final OpenAdManager loader;
    public final Activity activity;

    public OpenAdLoadCallback(final OpenAdManager manager, final Activity act) {
        super();
        loader = manager;
        activity = act;
    }

    @Override
    public void onAdFailedToLoad(n4.l_2 loadAdError) {
        // The lock is shared with the timeout task, so checking timedOut and setting completed
        // happen as one step.
        synchronized (loader.lock) {
            // The timeout has already reported a failure.
            if (loader.timedOut) {
                return;
            }

            loader.completed = true;
            loader.appOpenAd = null;

            if (loader.presenter != null) {
                loader.presenter.onFailed(
                        activity,
                        new androidx.lifecycle.p_2(
                                "AdmobOpenAd:onAppOpenAdFailedToLoad" + ":" + loadAdError.b,
                                3
                        )
                );
            }
            AppLogger.getInstance().logMessage(activity, "AdmobOpenAd:onAppOpenAdFailedToLoad" + ":" + loadAdError.b);
        }
    }

    @Override
    public void onAdLoaded(p4.a_2 d) {
        synchronized (loader.lock) {
            // The timeout has already reported a failure.
            if (loader.timedOut) {
                return;
            }

            loader.completed = true;
            loader.appOpenAd = d;
            // Milliseconds since the epoch.
            loader.loadTime = (new Date()).getTime();

            if (loader.presenter != null) {
                loader.presenter.onLoaded(activity, null);
                if (loader.appOpenAd != null) {
                    loader.appOpenAd.d(new OpenAdPaidEventListener(this));
                }
            }

            AppLogger.getInstance().logMessage(activity, "AdmobOpenAd onAppOpenAdLoaded");
        }

    }
}
