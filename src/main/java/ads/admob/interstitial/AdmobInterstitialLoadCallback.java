/*
 * Receives the outcome of an interstitial load, relays it to the config's presenterListener when
 * one is set, and logs each outcome through AppLogger. On success the ad is stored in
 * adConfig.loadedAd before the presenter is notified and an AdmobInterstitialListener is attached,
 * because that listener reads the ad back from the config.
 */
package ads.admob.interstitial;

import android.app.Activity;
import androidx.lifecycle.p_2;
import logging.AppLogger;
import n4.l_2;
import w4.a_2;
import w4.b_2;

/**
 * An Interstitial loading and setup callback for Admob's interstitial
 */
public class AdmobInterstitialLoadCallback extends b_2 {

    /**
     * Shared with AdmobInterstitialListener: this callback writes loadedAd into it, and the
     * listener reads adUnitId, placement and loadedAd back.
     */
    public final AdmobInterstitialConfig adConfig;
    public final Activity activity;

    /**
     * Basic class constructor.
     *
     * @param adConfig passed {@link AdmobInterstitialConfig} object
     * @param activity which triggered the interstitial
     */
    public AdmobInterstitialLoadCallback(AdmobInterstitialConfig adConfig, Activity activity) {
        super();
        this.adConfig = adConfig;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        super.onAdLoaded(ad);
        // Stored first, so the listener attached below finds the ad.
        adConfig.loadedAd = ad;
        //noinspection ConstantConditions
        if (adConfig.presenterListener != null) {
            adConfig.presenterListener.onAdLoaded(activity, null);
            // Only reached when a presenter is set, so with no presenterListener no value listener
            // is attached.
            if (adConfig.loadedAd != null) {
                adConfig.loadedAd.e(new AdmobInterstitialListener(this));
            }
        }
        AppLogger.getInstance().logMessage(activity, "AdmobInterstitial:onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(l_2 error) {
        super.onAdFailedToLoad(error);
        //noinspection ConstantConditions
        if (adConfig.presenterListener != null) {
            // The message carries error.a and error.b joined by " -> ".
            adConfig.presenterListener.onAdFailed(
                    activity,
                    new p_2("AdmobInterstitial:onAdFailedToLoad errorCode:" + error.a + " -> " + error.b, 3)
            );
        }
        // Logged whether or not a presenter is set.
        AppLogger.getInstance().logMessage(activity, "AdmobInterstitial:onAdFailedToLoad");
    }
}
