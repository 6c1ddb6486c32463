/*
 * Describes the first-splash interstitial for BaseFullAd: which ad requests to build, its name,
 * and its load-time and interval settings. createAds picks a tag name and three ad unit IDs based
 * on the user's country and on whether the user is new. It has separate sets for IN and US and a
 * default set for every other country, and hands the chosen set to AdMobBuilder.buildRequests. The
 * single shared instance is created in the static block and is the first type FullAdManager tries.
 */
package musicplayer.mp3player.playmusic.advertise.full;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.wn0;

import java.util.List;

import adfactory.AdMobBuilder;

import app.util2.AppPrefs;

import appcontext.AppContextHolder;

import app.util.CountryUtil;

import adunit.FrameBinding;

import adrequest.AdRequestConfig;

public final class FirstSplashAd extends BaseFullAd {
    /**
     * The last load time lives only in this static field, so it starts at 0 on each process start
     * and is never written to preferences, unlike PlayingExitAd's.
     */
    public static long loadTime = 0;
    public static final FirstSplashAd instance;

    @Override
    public List<AdRequestConfig> createAds(Activity activity) {

        Application applicationContext = AppContextHolder.application;
        boolean isNewUser = AppPrefs.getInstance(activity).isNewUser();
        String country = CountryUtil.getCountry(activity);
        // These are declared ahead of the switch, but each branch assigns its own values and
        // returns at once, so only one set of requests is built per call.
        FrameBinding param = null;
        wn0 config = null;
        si0 adsConfig = null;
        // A switch on the hash code followed by equals matches the country string. "IN".hashCode()
        // is 73*31+78 = 2341, and "US".hashCode() is 85*31+83 = 2718. Any other code with the same
        // hash fails equals and breaks out to the default set.
        switch (country.hashCode()) {
            case 2341:
                if (country.equals("IN")) {
                    // Each country has one tag and three ad units for new users and another set
                    // for returning users, chosen by AppPrefs.isNewUser.
                    if (isNewUser) {
                        adsConfig = new si0("I_FirstBrushNewUser_IN");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000013");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000014");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000015");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    } else {

                        adsConfig = new si0("I_FirstBrush_IN");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000016");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000017");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000018");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    }
                }
                break;

            case 2718:
                if (country.equals("US")) {
                    if (isNewUser) {
                        adsConfig = new si0("I_FirstBrushNewUser_US");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000007");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000008");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000009");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    } else {
                        adsConfig = new si0("I_FirstBrush_US");

                        config = new wn0(false);

                        param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000010");
                        FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000011");
                        FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000012");
                        return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

                    }
                }
                break;
        }
        // Every country other than IN and US reaches this default set, including an empty code,
        // whose hash is 0.
        if (isNewUser) {
            adsConfig = new si0("I_FirstBrushNewUser");

            config = new wn0(false);

            param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000001");
            FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000002");
            FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000003");
            return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

        } else {
            adsConfig = new si0("I_FirstBrush");

            config = new wn0(false);

            param = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000004");
            FrameBinding config2 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000005");
            FrameBinding config3 = new FrameBinding(activity, "ca-app-pub-0000000000000000/0000000006");
            return AdMobBuilder.buildRequests(activity, null, adsConfig, config, param, config2, config3);

        }
    }

    @Override
    public long getShowInterval(Activity activity) {
        // Both the show interval and the request interval are 0 for this ad, whereas PlayingExitAd
        // reads its intervals from PlayingFullAdConfig.
        return 0;
    }

    @Override
    public String getAdName() {
        // Matches the name FullAdManager gives ShowCallback when it shows this ad, and the name
        // AdRetryManager logs on a retry.
        return "FirstSplashFullAd";
    }

    @Override
    public long getLastLoadTime(Activity activity) {
        return loadTime;
    }

    @Override
    public void saveLoadTime(Activity activity, long time) {
        // The activity argument is ignored; the time is kept once for the whole process.
        loadTime = time;
    }

    @Override
    public long getRequestInterval(Activity activity) {
        return 0L;
    }

    static {
        // Created when the class is first used; all callers share this one instance.
        FirstSplashAd firstSplashAd = new FirstSplashAd();
        instance = firstSplashAd;
    }
}
