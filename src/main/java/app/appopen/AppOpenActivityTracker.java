/*
 * Drives the app-open ad from activity lifecycle events: an eligible resume tries to load an ad,
 * and a return to the foreground tries to show one. Both paths share static state in
 * AppOpenAdManager: the ad in currentAd, request and show timestamps, and the show callback.
 * Loading passes through a chain of gates (premium user, remote enable flag, request interval,
 * show interval, ad age). When every gate passes, it builds an ad-unit list chosen by country and
 * new-user status. A show needs an earlier resume to have loaded an ad, so the two paths must run
 * in that order.
 */
package app.appopen;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.ADRequestList;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.internal.ads.lg1;
import com.google.android.gms.internal.ads.si0;

import dev.android.player.app.business.desktop.WakeLauncherActivity;

import app.activity.ActivityLifecycleAdapter;
import app.activity.ActivityStack;
import app.util2.AppPrefs;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Stack;

import logging.AppLogger;
import logging2.ForwardingLogSink;
import logging2.ForwardingStateListener;
import logging2.StateListener;

import ltd.inston.core.activity.PolicyActivity;

import musicplayer.mp3player.playmusic.ui.feedback.FeedbackActivity;
import musicplayer.mp3player.playmusic.ui.settings.SettingsActivity;
import musicplayer.mp3player.playmusic.ui.splash.SplashActivity;

import app.adloader.AdContainer;
import app.adloader.AdLoader;

import app.admob.AdMobBuilder;
import app.util.CountryUtil;
import checks.ActivityChecks;

/**
 * Keeps no fields of its own; all state it reads and writes lives in AppOpenAdManager.
 */
public final class AppOpenActivityTracker extends ActivityLifecycleAdapter {
    /**
     * Splash, feedback, settings, policy and ActivityChecks-excluded activities never load or show
     * the ad.
     */
    public final boolean canShowAdOn(Activity activity) {
        // ActivityChecks.isExcluded is evaluated last, so it is reached only for activities of
        // none of the four listed types.
        return !(activity instanceof SplashActivity) && !(activity instanceof FeedbackActivity) && !(activity instanceof SettingsActivity) && !(activity instanceof PolicyActivity) && !ActivityChecks.isExcluded(activity);
    }

    @Override // app.activity.ActivityLifecycleAdapter
    public void onAppEnterForeground(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // the wake launcher is skipped in favour of the activity below it
        if (activity instanceof WakeLauncherActivity && ActivityStack.getInstance().getActivityCount() > 1) {
            ActivityStack activityStack = ActivityStack.getInstance();
            // The second-to-last entry is the activity just beneath the top; with three
            // activities, for example, the index is 1.
            int index = ActivityStack.getInstance().getActivityCount() - 2;
            Stack<Activity> activities = activityStack.activities;
            // The bounds are checked again against the stack itself; if they fail, activity
            // becomes null and the check below ends the method.
            if (activities != null && !activities.isEmpty() && index >= 0 && index < activityStack.activities.size()) {
                activity = activityStack.activities.get(index);
            } else {
                activity = null;
            }
        }
        // Only AppCompatActivity instances go on. Anything else returns without logging.
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        // An ineligible activity, or an eligible one with no ready ad, falls through to the log
        // line at the end.
        if (canShowAdOn(activity)) {
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.instance;
            // isAdReady has a side effect: an ad past its configured lifetime is released here,
            // and the result is false.
            if (appOpenAdManager.isAdReady(activity)) {
                AppLogger.getInstance().logMessage(activity, "App Enter Foreground Activity is " + activity.getClass().getSimpleName() + "  Open AD 展示");
                // A fresh listener is stored before showing so that
                // AppOpenLifecycleListener.onAdStopped can finish and clear it when the ad goes
                // away.
                AppOpenAdManager.showCallback = new ForwardingStateListener(null);
                // Readiness is checked again after the listener is installed; on failure the
                // listener is marked inactive and nothing is shown.
                if (!appOpenAdManager.isAdReady(activity)) {
                    StateListener stateListener = AppOpenAdManager.showCallback;
                    if (stateListener != null) {
                        stateListener.setActive(false);
                        return;
                    }
                    return;
                }
                AdLoader adLoader = AppOpenAdManager.currentAd;
                if (adLoader != null) {
                    // The ad is shown on the activity in front, which after the wake-launcher swap
                    // above is the one beneath it.
                    adLoader.show(activity, new app.di.CallbackAdapter(activity, 3), false, 3500);
                    return;
                }
                return;
            }
        }
        AppLogger.getInstance().logMessage(activity, "App Enter Foreground Activity is Black " + activity.getClass().getSimpleName() + " Not Show Or Not Load");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Becomes true only when every gate below passes and no ready ad exists.
        boolean shouldLoad = false;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (canShowAdOn(activity)) {
            AppLogger.getInstance().logMessage(activity, "Activity Resumed Load Open AD");
            // A new sink is built on each resume: write reports why no load happens, and flush
            // reports a finished load; the same sink later goes to the load listener.
            ForwardingLogSink forwardingLogSink = new ForwardingLogSink(new OpenAdCallback(activity));
            AppOpenAdManager appOpenAdManager = AppOpenAdManager.instance;
            // The gates run in order, and the first one that fails writes its reason and skips
            // loading.
            if (AppPrefs.getInstance(activity).isPremiumUser()) {
                forwardingLogSink.write("is Vip User Not Load AD");
            } else if (!AppOpenAdManager.ConfigStore.loadConfig(activity).optBoolean("isEnable", false)) {
                forwardingLogSink.write("isEnable is false");
            } else {
                // request_interval defaults to 60000 ms and also serves as the minimum gap since
                // the last show.
                long optLong = AppOpenAdManager.ConfigStore.loadConfig(activity).optLong("request_interval", 60000L);
                // A zero in memory means the value has not been read in this process, so it is
                // restored from prefs; a stored 0 makes the gap huge and lets the load through.
                if (AppOpenAdManager.lastRequestTime == 0) {
                    AppOpenAdManager.lastRequestTime = AppOpenAdManager.ConfigStore.getPrefs(activity).getLong("request_time", 0L);
                }
                // For example, with the default 60000, a request made 45000 ms ago blocks loading,
                // while one made 61000 ms ago passes.
                if (System.currentTimeMillis() - AppOpenAdManager.lastRequestTime < optLong) {
                    forwardingLogSink.write("Load < Request Interval Not Load AD");
                } else {
                    if (AppOpenAdManager.lastShowTime == 0) {
                        AppOpenAdManager.lastShowTime = AppOpenAdManager.ConfigStore.getPrefs(activity).getLong("show_time", 0L);
                    }
                    if (System.currentTimeMillis() - AppOpenAdManager.lastShowTime < optLong) {
                        forwardingLogSink.write("Show < Show Interval Not Load AD");
                    } else {
                        // An ad requested longer ago than expired (default 14400000 ms, four
                        // hours) is released, so isAdReady below reports false and a new load
                        // starts.
                        if (AppOpenAdManager.currentAd != null && System.currentTimeMillis() - AppOpenAdManager.lastRequestTime > AppOpenAdManager.ConfigStore.loadConfig(activity).optLong("expired", 14400000L)) {
                            AppOpenAdManager.releaseAd(activity);
                        }
                        // A ready ad counts as a finished load: flush logs completion and no
                        // request is made.
                        if (appOpenAdManager.isAdReady(activity)) {
                            AppLogger.getInstance().logMessage(activity, "Has Open Ad Not Load AD CallBack onAdLoaded");
                            forwardingLogSink.flush();
                        } else {
                            shouldLoad = true;
                        }
                    }
                }
            }
            if (shouldLoad) {
                // The new container is stored before the request so that show and release act on
                // this request's ad.
                AppOpenAdManager.currentAd = new AdContainer();
                // AppOpenLifecycleListener reports the request's outcome back through the same
                // sink.
                ADRequestList aDRequestList = new ADRequestList(new AppOpenLifecycleListener(forwardingLogSink));
                boolean isNewUser = AppPrefs.getInstance(activity).isNewUser();
                String countryCode = CountryUtil.getCountryCode(activity);
                // A null country code throws here instead of reaching the default branch.
                Objects.requireNonNull(countryCode);
                ArrayList adMobAdUnits;
                // Country and new-user status choose one of six lists, each an si0 tag plus three
                // lg1 unit ids; codes other than IN and US use the default pair.
                switch (countryCode) {
                    case "IN":
                        if (isNewUser) {
                            adMobAdUnits = AdMobBuilder.buildAdList(activity, null, new si0("O_BackAppNewUser_IN"), new lg1(activity, "ca-app-pub-0000000000000000/0000000001"), new lg1(activity, "ca-app-pub-0000000000000000/0000000002"), new lg1(activity, "ca-app-pub-0000000000000000/0000000003"));
                            break;
                        } else {
                            adMobAdUnits = AdMobBuilder.buildAdList(activity, null, new si0("O_BackApp_IN"), new lg1(activity, "ca-app-pub-0000000000000000/0000000004"), new lg1(activity, "ca-app-pub-0000000000000000/0000000005"), new lg1(activity, "ca-app-pub-0000000000000000/0000000006"));
                            break;
                        }
                    case "US":
                        if (isNewUser) {
                            adMobAdUnits = AdMobBuilder.buildAdList(activity, null, new si0("O_BackAppNewUser_US"), new lg1(activity, "ca-app-pub-0000000000000000/0000000007"), new lg1(activity, "ca-app-pub-0000000000000000/0000000008"), new lg1(activity, "ca-app-pub-0000000000000000/0000000009"));
                            break;
                        } else {
                            adMobAdUnits = AdMobBuilder.buildAdList(activity, null, new si0("O_BackApp_US"), new lg1(activity, "ca-app-pub-0000000000000000/0000000010"), new lg1(activity, "ca-app-pub-0000000000000000/0000000011"), new lg1(activity, "ca-app-pub-0000000000000000/0000000012"));
                            break;
                        }
                    default:
                        if (isNewUser) {
                            adMobAdUnits = AdMobBuilder.buildAdList(activity, null, new si0("O_BackAppNewUser"), new lg1(activity, "ca-app-pub-0000000000000000/0000000013"), new lg1(activity, "ca-app-pub-0000000000000000/0000000014"), new lg1(activity, "ca-app-pub-0000000000000000/0000000015"));
                            break;
                        } else {
                            adMobAdUnits = AdMobBuilder.buildAdList(activity, null, new si0("AD_OPEN"), new lg1(activity, "ca-app-pub-0000000000000000/0000000016"), new lg1(activity, "ca-app-pub-0000000000000000/0000000017"), new lg1(activity, "ca-app-pub-0000000000000000/0000000018"));
                            break;
                        }
                }
                aDRequestList.addAll(adMobAdUnits);
                AdLoader adLoader = AppOpenAdManager.currentAd;
                if (adLoader != null) {
                    adLoader.load(activity, aDRequestList, false);
                }
                // The request time is kept in memory and persisted, so after a restart the zero
                // check above reloads it and the interval still applies.
                AppOpenAdManager.lastRequestTime = System.currentTimeMillis();
                AppOpenAdManager.ConfigStore.getPrefs(activity).edit().putLong("request_time", AppOpenAdManager.lastRequestTime).apply();
            }
        } else {
            AppLogger.getInstance().logMessage(activity, "Activity Resumed is Black " + activity.getClass().getSimpleName() + " Not Load");
        }
    }
}
