package app.appopen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import app.adloader.AdContainer;
import app.adloader.AdLoader;
import app.config.AppPreferences;
import app.mediation.AdPresenter;
import app.mediation.BaseAd;
import logging2.StateListener;

/**
 * Process-wide state for a single app-open ad. All fields are static, so every activity shares one
 * ad, one show callback and one set of timestamps.
 */
public final class AppOpenAdManager {
    public static AdContainer currentAd;
    public static long lastAdClosedTime;
    public static long lastRequestTime;
    public static long lastShowTime;
    public static StateListener showCallback;
    public static final AppOpenAdManager instance = new AppOpenAdManager();

    public static final class ConfigStore {
        public static SharedPreferences prefs;

        /**
         * The preferences are cached on the first call, and later calls ignore the given context.
         */
        public static final SharedPreferences getPrefs(Context context) {
            if (prefs == null) {
                prefs = context.getSharedPreferences("BackAppOpenAdConfig", 0);
            }
            SharedPreferences sharedPreferences = prefs;
            Intrinsics.checkNotNull(sharedPreferences);
            return sharedPreferences;
        }

        /**
         * If the config string is empty or cannot be parsed, this returns an empty object, so
         * every opt lookup falls back to its default.
         */
        public static final JSONObject loadConfig(Context context) {
            JSONObject jsonObject;
            String str = AppPreferences.getString("BackAppOpenAd", "{}");
            if (TextUtils.isEmpty(str)) {
                return new JSONObject();
            }
            try {
                jsonObject = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
                jsonObject = new JSONObject();
            }
            return jsonObject;
        }
    }

    /**
     * The presenter is destroyed and the listener detached before currentAd is cleared. With no ad
     * held, this only sets currentAd to null.
     */
    public static final void releaseAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdLoader adLoader = currentAd;
        if (adLoader != null) {
            BaseAd baseAd = adLoader.presenter;
            if (baseAd != null) {
                baseAd.destroy(activity);
            }
            adLoader.listener = null;
        }
        currentAd = null;
    }

    /**
     * Returns true only for a loaded ad whose time since lastAdClosedTime is within "expired"
     * (default 14400000 ms = 4 h). An ad past that limit is released as a side effect.
     */
    public final boolean isAdReady(Activity activity) {
        JSONObject jsonObject;
        Intrinsics.checkNotNullParameter(activity, "activity");
        AdLoader adLoader = currentAd;
        boolean loaded = false;
        if (adLoader != null) {
            AdPresenter adPresenter = adLoader.presenter;
            loaded = adPresenter != null && adPresenter.isLoaded();
        }
        if (loaded) {
            long currentTimeMillis = System.currentTimeMillis() - lastAdClosedTime;
            // This parses the config the same way ConfigStore.loadConfig does, so an empty or
            // invalid config means defaults.
            String str = AppPreferences.getString("BackAppOpenAd", "{}");
            if (TextUtils.isEmpty(str)) {
                jsonObject = new JSONObject();
            } else {
                try {
                    jsonObject = new JSONObject(str);
                } catch (Exception e) {
                    e.printStackTrace();
                    jsonObject = new JSONObject();
                }
            }
            // an ad kept longer than the configured lifetime is discarded
            boolean expired = currentTimeMillis > jsonObject.optLong("expired", 14400000L);
            if (expired) {
                releaseAd(activity);
            }
            if (!expired) {
                return true;
            }
        }
        return false;
    }
}
