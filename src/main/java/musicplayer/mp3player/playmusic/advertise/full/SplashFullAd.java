/*
 * Builds the interstitial ad requests for the splash screen and supplies the pacing values its
 * base class works with. createAds picks one label and three unit bindings from the device country
 * and whether the user is new, then hands them to AdMobBuilder.buildRequests. The two intervals
 * come from the remote SplashFullAdConfig. The last load time lives in the shared AdConfigPrefs
 * preferences under "splash_load_time", which saveLoadTime writes and getLastLoadTime reads.
 * shouldSkipLoad stops loading when the remote switch is off and otherwise defers to BaseFullAd.
 */
package musicplayer.mp3player.playmusic.advertise.full;

import adfactory.AdMobBuilder;

import adconfig.AdConfigPrefs;
import adconfig.SplashFullAdConfig;

import adrequest.AdRequestConfig;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.wn0;

import app.util.CountryUtil;

import logging2.ForwardingLogSink;
import logging2.LogSink;

import app.util2.AppPrefs;

import java.util.List;

public final class SplashFullAd extends BaseFullAd {
    /**
     * The single shared instance; it holds no state of its own, because timestamps and settings
     * live in preferences and remote config.
     */
    public static final SplashFullAd INSTANCE = new SplashFullAd();

    @Override
    public List<AdRequestConfig> createAds(Activity context) {
        // Read once so that each country branch picks between its new-user set and its
        // returning-user set.
        boolean isNewUser = AppPrefs.getInstance(context).isNewUser();
        Application application = AppContextHolder.application;
        // Only "US" and "IN" have their own sets; every other code uses the default branch. For
        // example, a new user in "DE" gets "I_SplashNewUser" and the third-to-last trio of
        // bindings. A null code would throw NullPointerException here, because Java's switch on a
        // String does.
        switch (CountryUtil.getCountryCode(context)) {
            case "US":
                if (isNewUser) {
                    // Each branch calls the builder with the same shape: null, a label, a
                    // wn0(true), and three FrameBinding units passed in the order listed.
                    return AdMobBuilder.buildRequests(context,
                            null,
                            new si0("I_SplashNewUser_US"),
                            new wn0(true),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000001"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000002"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000003"));
                } else {
                    return AdMobBuilder.buildRequests(context,
                            null,
                            new si0("I_Splash_US"),
                            new wn0(true),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000004"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000005"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000006"));
                }
            case "IN":
                if (isNewUser) {
                    return AdMobBuilder.buildRequests(context,
                            null,
                            new si0("I_SplashNewUser_IN"),
                            new wn0(true),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000007"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000008"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000009"));
                } else {
                    return AdMobBuilder.buildRequests(context,
                            null,
                            new si0("I_Splash_IN"),
                            new wn0(true),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000010"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000011"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000012"));
                }
            default:
                if (isNewUser) {
                    return AdMobBuilder.buildRequests(context,
                            null,
                            new si0("I_SplashNewUser"),
                            new wn0(true),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000013"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000014"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000015"));
                } else {
                    return AdMobBuilder.buildRequests(context,
                            null,
                            new si0("AD_INTERSTITIAL"),
                            new wn0(true),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000016"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000017"),
                            new adunit.FrameBinding(context, "ca-app-pub-0000000000000000/0000000018"));
                }
        }
    }

    @Override
    public long getShowInterval(Activity context) {
        // The interval is taken from the remote config on every call, so config changes apply
        // without restarting.
        return SplashFullAdConfig.getInstance(context).showInterval;
    }

    @Override
    public long getLastLoadTime(Activity context) {
        SharedPreferences prefs = AdConfigPrefs.prefs;
        // A null context reports 0, the same value as a load that was never recorded, even though
        // the preferences themselves don't need the context.
        return context != null ? prefs.getLong("splash_load_time", 0L) : 0L;
    }

    @Override
    public long getRequestInterval(Activity context) {
        return SplashFullAdConfig.getInstance(context).requestInterval;
    }

    @Override
    public boolean shouldSkipLoad(Activity context, LogSink logSink) {
        // The remote switch is checked before any base-class rule; when it is off, the reason is
        // logged and loading is skipped. The cast requires the sink to be a ForwardingLogSink, or
        // it throws ClassCastException.
        if (!SplashFullAdConfig.getInstance(context).enabled) {
            ((ForwardingLogSink) logSink).write("Splash Full Remote is Not Enable");
            return true;
        }
        return super.shouldSkipLoad(context, logSink);
    }

    @Override
    public void saveLoadTime(Activity context, long currentTime) {
        SharedPreferences prefs = AdConfigPrefs.prefs;
        // A null context leaves the stored timestamp unchanged. apply() writes asynchronously, so
        // an immediate read in the same process still sees the new value through the in-memory
        // preferences.
        if (context != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("splash_load_time", currentTime);
            editor.apply();
        }
    }

    @Override
    public String getAdName() {
        // A fixed name, independent of country or user branch.
        return "SplashFullAd";
    }
}
