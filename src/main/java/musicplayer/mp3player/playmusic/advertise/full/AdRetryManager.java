/*
 * Retries a failed interstitial load when the network comes back. NetworkChangeCallback turns
 * connectivity events into messages on a main-looper Handler. An availability event marks the
 * network as up and schedules a retry five seconds later, and a loss marks it down. The retry
 * reloads the request stored in lastFailedRequest on the top activity, unless no activity is on
 * top, the network has dropped in the meantime or an interstitial is already ready;
 * RetryLoadListener then clears the stored request whether the reload fails or succeeds.
 */
package musicplayer.mp3player.playmusic.advertise.full;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;


import logging2.LogSink;

import logging.AppLogger;

import app.activity.ActivityStack;

import appcontext.AppContextHolder;

public final class AdRetryManager {
    /**
     * Shared static slot for the ad whose load should be retried; null means there is nothing to
     * retry. The retry handler reads it and RetryLoadListener clears it.
     */
    public static BaseFullAd lastFailedRequest;

    public static final class RetryLoadListener implements LogSink {
        public final Context context;

        @Override
        public void write(String str) {
            AdRetryManager.lastFailedRequest = null;
            AppLogger.getInstance().logMessage(this.context, "Retry Load Interstitial Failed " + str);
        }

        @Override
        public void flush() {
            AdRetryManager.lastFailedRequest = null;
            AppLogger.getInstance().logMessage(this.context, "Retry Load Interstitial Success");
        }

        public RetryLoadListener(Context context) {
            this.context = context;
        }
    }

    public static final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback implements CoroutineScope {
        public final CoroutineScope scope;
        /**
         * Message codes for the handler: 1 for network available, 3 for network lost, 8 for the
         * delayed retry.
         */
        public final int availableWhat = 1;
        public final int lostWhat = 3;
        public final int retryWhat = 8;
        public boolean networkAvailable = false;
        /**
         * Bound to the main looper, so networkAvailable is changed and the retry runs on the main
         * thread whichever thread delivers the network events.
         */
        public final Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                if (what == NetworkChangeCallback.this.availableWhat) {
                    NetworkChangeCallback.this.networkAvailable = true;
                    AppLogger.getInstance().logMessage(AppContextHolder.application, "Network onAvailable");
                    // Each availability event queues its own retry 5000 ms later; when the retry
                    // fires, the networkAvailable check skips it if onLost arrived during the
                    // wait.
                    sendEmptyMessageDelayed(NetworkChangeCallback.this.retryWhat, 5000);
                } else if (what == NetworkChangeCallback.this.lostWhat) {
                    NetworkChangeCallback.this.networkAvailable = false;
                    AppLogger.getInstance().logMessage(AppContextHolder.application, "Network onLost");
                } else if (what == NetworkChangeCallback.this.retryWhat) {
                    AppLogger.getInstance().logMessage(AppContextHolder.application, "Network Changed Retry Load Interstitial");
                    Activity topActivity = ActivityStack.getInstance().getTopActivity();
                    // Example: onAvailable at t=0 queues the retry for t=5000 ms. If onLost
                    // arrives at t=2000, networkAvailable is false at t=5000, and only the
                    // not-connected message is logged.
                    if (topActivity == null || !NetworkChangeCallback.this.networkAvailable) {
                        AppLogger.getInstance().logMessage(AppContextHolder.application, "Network Changed, But Network Is Not Connected");
                        return;
                    }
                    AdRetryManager.RetryLoadListener retryLoadListener = new AdRetryManager.RetryLoadListener(topActivity);
                    // An interstitial that is already ready, of any of the four full-ad types,
                    // makes a reload unnecessary.
                    if (FullAdManager.hasInterstitial(topActivity)) {
                        AppLogger.getInstance().logMessage(topActivity, "Has One Interstitial, No Need Retry");
                        return;
                    }
                    System.currentTimeMillis();
                    if (AdRetryManager.lastFailedRequest != null) {
                        AppLogger companion = AppLogger.getInstance();
                        StringBuilder sb = new StringBuilder();
                        sb.append("Retry Load Interstitial  ");
                        BaseFullAd failedRequest = AdRetryManager.lastFailedRequest;
                        sb.append(failedRequest != null ? failedRequest.getAdName() : null);
                        companion.logMessage(topActivity, sb.toString());
                        BaseFullAd retryRequest = AdRetryManager.lastFailedRequest;
                        if (retryRequest != null) {
                            // The listener was created with the top activity, which it later uses
                            // as the logging context when it clears lastFailedRequest.
                            retryRequest.loadAd(topActivity, (LogSink) retryLoadListener);
                        }
                    } else {
                        AppLogger.getInstance().logMessage(topActivity, "No Record LastLoadFailedRequestClass, No Need Retry");
                    }
                }
            }
        };

        @Override
        public CoroutineContext getCoroutineContext() {
            return this.scope.getCoroutineContext();
        }

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            this.handler.sendEmptyMessage(this.availableWhat);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            this.handler.sendEmptyMessage(this.lostWhat);
        }

        public NetworkChangeCallback() {
            // A SupervisorJob on the main dispatcher gives this callback its own coroutine scope,
            // exposed through getCoroutineContext.
            CoroutineContext context = SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain());
            this.scope = CoroutineScopeKt.CoroutineScope(context);
        }
    }
}
