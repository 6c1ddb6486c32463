/*
 * Describes the interstitial shown around the now-playing screen for BaseFullAd. Its show
 * interval, request interval and install grace period come from PlayingFullAdConfig, and its last
 * load time is kept in AdConfigPrefs so it survives restarts. shouldSkipLoad blocks loading until
 * the install grace period has passed, then defers to BaseFullAd's own checks. Like FirstSplashAd,
 * createAds picks a tag and three ad unit IDs by country and new-user status, with IN and US sets
 * and a default for every other country, and the single instance is created in the static block.
 */
package musicplayer.mp3player.playmusic.advertise.full;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.wn0;

import adconfig.PlayingFullAdConfig;

import adconfig.AdConfigPrefs;

import adfactory.AdMobBuilder;

import java.util.List;

import app.util2.AppPrefs;

import appcontext.AppContextHolder;

import app.util.CountryUtil;

import adunit.FrameBinding;

import adrequest.AdRequestConfig;

import logging2.LogSink;

import logging2.ForwardingLogSink;

public final class PlayingExitAd extends BaseFullAd {
    /**
     * Shared singleton that FullAdManager tries third, after FirstSplashAd and SplashFullAd.
     */
    public static final PlayingExitAd instance;

    @Override
    public long getShowInterval(Activity activity) {
        // Read from PlayingFullAdConfig on every call, so a change in that config takes effect at
        // the next check.
        return PlayingFullAdConfig.getInstance(activity).showInterval;
    }

    @Override
    public long getLastLoadTime(Activity activity) {
        SharedPreferences preferences = AdConfigPrefs.prefs;
        // A null activity gives 0, the same value as a missing key, so a load time that was never
        // saved reads as 0.
        return activity != null ? preferences.getLong("playing_load_time", 0L) : 0L;
    }

    @Override
    public void saveLoadTime(Activity activity, long time) {
        SharedPreferences preferences = AdConfigPrefs.prefs;
        // With a null activity nothing is written, matching the read side, which then keeps
        // returning the previously stored value.
        if (activity != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("playing_load_time", time);
            editor.apply();
        }
    }

    @Override
    public long getRequestInterval(Activity activity) {
        return PlayingFullAdConfig.getInstance(activity).requestInterval;
    }

    @Override
    public boolean shouldSkipLoad(Activity activity, LogSink logSink) {
        // getInstance is called only for its effect and its result is dropped; the install time is
        // then read from the static AppPrefs.preferences and defaults to 0 when it was never
        // stored.
        AppPrefs.getInstance(activity);
        long installTime = AppPrefs.preferences.getLong("app_install_time", 0L);
        // Example: with an installInterval of 86,400,000 ms and an install 3,600,000 ms ago, the
        // difference of 3,600,000 is below the limit, so the load is skipped. A missing install
        // time of 0 gives a difference far above such a limit, so the check passes. The sink must
        // be a ForwardingLogSink, because it is cast to one on the skip path.
        if (System.currentTimeMillis() - installTime < PlayingFullAdConfig.getInstance(activity).installInterval) {
            ((ForwardingLogSink) logSink).write("Playing Full AD  Install Time < 24 hours");
            return true;
        }
        // BaseFullAd's own skip rules apply only after the install check passes.
        return super.shouldSkipLoad(activity, logSink);
    }

    @Override
    public List<AdRequestConfig> createAds(Activity activity) {

        Application applicationContext = AppContextHolder.application;
        boolean isNewUser = AppPrefs.getInstance(activity).isNewUser();
        String country = CountryUtil.getCountry(activity);
        FrameBinding param = null;
        wn0 config = null;
        si0 adsConfig = null;
        // Same string-switch pattern as in FirstSplashAd. Hash 2341 is "IN" and 2718 is "US", each
        // confirmed with equals before its branch runs, and anything else breaks out to the
        // default set.
        switch (country.hashCode()) {
            case 2341:
                if (country.equals("IN")) {
                    // In IN, new and returning users get separate tags, each with three ad units.
                    if (isNewUser) {
                        adsConfig = new si0("I_PlayExitNewUser_IN");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000031");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000032");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000033");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    } else {

                        adsConfig = new si0("I_PlayExit_IN");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000034");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000035");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000036");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    }
                }
                break;

            case 2718:
                if (country.equals("US")) {
                    // US users get the same new-user and returning-user split, with their own tags
                    // and ad units.
                    if (isNewUser) {
                        adsConfig = new si0("I_PlayExitNewUser_US");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000025");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000026");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000027");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    } else {
                        adsConfig = new si0("I_PlayExit_US");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000028");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000029");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000030");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    }
                }
                break;
        }
        // Reached for every country other than IN and US, including codes that share a hash but
        // fail equals.
        if (isNewUser) {
            adsConfig = new si0("I_PlayExitNewUser");

            config = new wn0(false);

            param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000019");
            FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000020");
            FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000021");
            return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

        } else {
            adsConfig = new si0("I_PlayExit");

            config = new wn0(false);

            param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000022");
            FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000023");
            FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000024");
            return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

        }
    }

    @Override
    public String getAdName() {
        // Matches the name FullAdManager gives ShowCallback when it shows this ad, and the name
        // AdRetryManager logs when it retries it.
        return "NowPlayFullAd";
    }

    static {
        // Built when the class is first used; every caller reaches the same object through the
        // instance field.
        PlayingExitAd playingExitAd = new PlayingExitAd();
        instance = playingExitAd;
    }
}
