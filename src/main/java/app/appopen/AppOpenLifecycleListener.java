/*
 * Receives ad lifecycle events for one load request and turns them into shared-state updates and
 * reports on the sink given at construction. Closing stamps lastAdClosedTime and reports success
 * through flush. An error releases the ad and writes its text. Stopping releases the ad, then
 * finishes and clears the show callback installed by the tracker.
 */
package app.appopen;

import android.app.Activity;
import android.content.Context;

import ads.AdError;

import app.adcallback.AppLifecycleObserver;
import logging2.ForwardingLogSink;
import logging2.StateListener;

public final class AppOpenLifecycleListener implements AppLifecycleObserver {
    public final ForwardingLogSink callback;

    public AppOpenLifecycleListener(ForwardingLogSink forwardingLogSink) {
        this.callback = forwardingLogSink;
    }

    @Override // app.adcallback.AppLifecycleObserver
    public void onAdClosed(Context context) {
        AppOpenAdManager.lastAdClosedTime = System.currentTimeMillis();
        this.callback.flush();
    }

    @Override // app.adcallback.AppLifecycleObserver
    public void onAdError(Context context, AdError error) {
        // releaseAd needs an Activity, so a plain Context leaves currentAd in place while the
        // error is still reported.
        if (context instanceof Activity) {
            AppOpenAdManager.releaseAd((Activity) context);
        }
        // A null error writes null rather than skipping the report.
        this.callback.write(error != null ? error.toString() : null);
    }

    @Override // app.adcallback.AppLifecycleObserver
    public void onAdStarted(Context context) {
    }

    @Override // app.adcallback.AppLifecycleObserver
    public void onAdStopped(Context context) {
        if (context instanceof Activity) {
            AppOpenAdManager.releaseAd((Activity) context);
        }
        // Clearing the field after finish means a later stop does nothing to a listener that is
        // already finished.
        StateListener stateListener = AppOpenAdManager.showCallback;
        if (stateListener != null) {
            stateListener.finish();
        }
        AppOpenAdManager.showCallback = null;
    }
}
