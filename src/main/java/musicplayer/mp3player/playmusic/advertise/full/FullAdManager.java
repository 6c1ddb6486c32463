/*
 * Chooses and shows an interstitial. show first checks that an activity exists, that at least one
 * interstitial is ready, and that the position key is empty or enabled in CommonFullAdConfig. It
 * then tries FirstSplashAd, SplashFullAd, PlayingExitAd and SubDetailFullAd in that order and
 * shows the first that is ready and outside its show interval. ShowCallback logs each show result
 * and close under the ad's name before passing it on to the caller's listener, and every path that
 * shows nothing reports false to a non-null listener.
 */
package musicplayer.mp3player.playmusic.advertise.full;

import android.app.Activity;
import android.text.TextUtils;

import logging.AppLogger;

import appcontext.AppContextHolder;

import adconfig.CommonFullAdConfig;

import logging2.StateListener;

public final class FullAdManager {
    /** show() without a listener, as Kotlin callers leave it out. */
    public static void show(Activity activity, String str) {
        show(activity, str, null);
    }

    /**
     * Example: with mask 4, AdLifecycleCallbacks passes str as "replenish_pos_v1", so the show
     * goes ahead only if that key is true in CommonFullAdConfig's flags. With mask 6, str is null,
     * so isEmpty passes and the priority chain runs straight away.
     */
    public static final void show(Activity activity, String str, StateListener listener) {
        if (activity == null) {
            AppLogger.getInstance().logMessage(AppContextHolder.application, "onShow: activity is null, return");
            // With a listener, this branch and the two below fall through to
            // listener.setActive(false) at the end instead of returning.
            if (listener == null) {
                return;
            }
        } else if (!hasInterstitial(activity)) {
            AppLogger.getInstance().logMessage(activity, "onShow: no interstitial, return");
            if (listener == null) {
                return;
            }
        } else if (TextUtils.isEmpty(str) || CommonFullAdConfig.getInstance(activity).flags.optBoolean(str, false)) {
            // A ready ad still inside its show interval is passed over for the next type, so a
            // lower-priority ad can show when a higher one is ready but was shown too recently.
            if (FirstSplashAd.instance.isAdReady(activity) && !FirstSplashAd.instance.isInShowInterval(activity)) {
                FirstSplashAd.instance.showAd(activity, new ShowCallback("FirstSplashFullAd", listener));
            } else if (SplashFullAd.INSTANCE.isAdReady(activity) && !SplashFullAd.INSTANCE.isInShowInterval(activity)) {
                SplashFullAd.INSTANCE.showAd(activity, new ShowCallback("SplashFullAd", listener));
            } else if (PlayingExitAd.instance.isAdReady(activity) && !PlayingExitAd.instance.isInShowInterval(activity)) {
                PlayingExitAd.instance.showAd(activity, new ShowCallback("NowPlayFullAd", listener));
            } else if (SubDetailFullAd.INSTANCE.isAdReady(activity) && !SubDetailFullAd.INSTANCE.isInShowInterval(activity)) {
                SubDetailFullAd.INSTANCE.showAd(activity, new ShowCallback("SubDetailFullAd", listener));
            } else {
                // Ready ads exist but each one is inside its interval. The listener, if there is
                // one, is told false here, because the return that follows skips the final
                // setActive call.
                if (listener != null) {
                    listener.setActive(false);
                }
                AppLogger.getInstance().logMessage(activity, "onShow: has interstitial, but not in Interval, return");
                return;
            }
            return;
        } else {
            AppLogger.getInstance().logMessage(activity, "onShow Not Can Show:" + str + " return False");
            if (listener == null) {
                return;
            }
        }
        listener.setActive(false);
    }

    // Bit 2 of the mask drops the position key; the listener is never passed on.
    public static void show$default(Activity activity, String str, StateListener listener, int mask) {
        // Mask 6 has bit 2 set and clears the key; mask 4 does not, so the given key is kept.
        if ((mask & 2) != 0) {
            str = null;
        }
        show(activity, str, null);
    }

    public static final boolean hasInterstitial(Activity activity) {
        String str;
        // Checks the same four types in the same order as show, but only for readiness and not for
        // the show interval, so true does not mean show will display an ad.
        if (FirstSplashAd.instance.isAdReady(activity)) {
            str = "Has FirstSplashFullAd";
        } else if (SplashFullAd.INSTANCE.isAdReady(activity)) {
            str = "Has SplashInterstitialAD";
        } else if (PlayingExitAd.instance.isAdReady(activity)) {
            str = "Has PlayingInterstitialAD";
        } else if (SubDetailFullAd.INSTANCE.isAdReady(activity)) {
            str = "Has SubDetailInterstitialAD";
        } else {
            AppLogger.getInstance().logMessage(activity, "No InterstitialAD");
            return false;
        }
        AppLogger.getInstance().logMessage(activity, str);
        return true;
    }

    /**
     * Wraps the caller's listener, which may be null, and logs every call under the ad's name
     * before forwarding it.
     */
    public static final class ShowCallback implements StateListener {
        public final StateListener callback;
        public final String adName;

        @Override
        public void setActive(boolean isShow) {
            AppLogger.getInstance().logMessage(AppContextHolder.application, this.adName + " isShow() called with: isShow = " + isShow);
            StateListener listener = this.callback;
            if (listener != null) {
                listener.setActive(isShow);
            }
        }

        @Override
        public void finish() {
            AppLogger.getInstance().logMessage(AppContextHolder.application, this.adName + " closeAd() called");
            StateListener listener = this.callback;
            if (listener != null) {
                listener.finish();
            }
        }

        public ShowCallback(String str, StateListener listener) {
            this.adName = str;
            this.callback = listener;
        }
    }
}
