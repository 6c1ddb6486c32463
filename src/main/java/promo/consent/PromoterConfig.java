/*
 * Startup configuration for the ad and promotion layer, driven by one applyPromoterParams call
 * from an activity. That call stores server and mute settings in preferences and starts
 * DownloadService when the refresh interval has passed. It then checks the required settings,
 * requests consent info when no EEA status is stored, and may show an update dialog from a stored
 * JSON rule. Static fields cache the mute and consent answers and hold the flag passed to that
 * dialog.
 */
package promo.consent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import prefs.AppPreferences;
import settings.ConsentSettings;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import dialog.UpdateDialogs;

import logging.AppLogger;

import java.util.Locale;

import ltd.inston.core.service.DownloadService;

import musicplayer.mp3player.playmusic.R;

import org.json.JSONObject;

public class PromoterConfig {

    /**
     * Tri-state caches: -1 means not yet read, 0 means false and 1 means true. Once they are
     * filled, the getters below no longer read preferences.
     */
    public static int mutedState = -1;
    public static int nonPersonalizedState = -1;

    public static boolean adsDisabled = false;
    public static ConsentSettings consentHelper = null;

    public static boolean muteVoiceFlag = false;

    public static boolean isMuted(Context context) {
        if (PromoterConfig.mutedState == -1) {
            // Gives 1 when mute_voice is true or the isMuted preference equals 1; for example,
            // mute_voice false with isMuted 0 gives 0.
            PromoterConfig.mutedState = ((!AppPreferences.getPrefs(context).getBoolean("mute_voice", false)
                    && AppPreferences.getIntPref(context, "isMuted", 0) != 1)) ? 0 : 1;
        }
        return PromoterConfig.mutedState == 1;
    }

    public static boolean isNonPersonalized(Context context) {
        if (PromoterConfig.nonPersonalizedState == -1) {
            // Any stored status other than NON_PERSONALIZED caches 0.
            PromoterConfig.nonPersonalizedState = (AppPreferences.getConsentStatus(context) == ConsentStatus.NON_PERSONALIZED) ? 1 : 0;
        }
        return PromoterConfig.nonPersonalizedState == 1;
    }

    /**
     * Builds a query suffix from the configured locale: language en with country US gives
     * ?lang=enUS, a language alone gives ?lang=en, and an empty language gives an empty string.
     */
    public static String getLocaleQuery(Context context) {
        String query = "";
        final Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            String lang = locale.getLanguage();
            if (!TextUtils.isEmpty(lang)) {
                String country = locale.getCountry();
                if (!TextUtils.isEmpty(country)) {
                    lang += "" + country;
                }
                query = "?lang=" + lang;
            }
        }
        return query;
    }

    public static void applyPromoterParams(Activity activity, PromoterParams params) {
        Context context = activity.getApplicationContext();
        adsDisabled = false;
        ConsentSettings consentHelper = PromoterConfig.consentHelper;


        String url = params.serverUrl;
        // serverUrl must be non-null; an empty string keeps the URL already stored.
        if (!url.equals("")) {
            AppPreferences.getPrefs(context).edit().putString("server_url", url).apply();
        }
        AppPreferences.getPrefs(context).edit().putInt("request_version", 2).apply();
        AppPreferences.getPrefs(context).edit().putString("extends_request_data", null).apply();

        // A null muteVoice leaves the stored mute_voice unchanged; only a non-null value
        // overwrites it.
        if (params.muteVoice != null) {
            boolean mute = params.muteVoice;
            AppPreferences.getPrefs(context).edit().putBoolean("mute_voice", mute).apply();
        }
        // forceConsent is the value that later reaches the update dialog as its mute argument.
        PromoterConfig.muteVoiceFlag = params.forceConsent;

        boolean forceRefreshStatus = false;
        try {
            // A nonzero stored app_version_code forces the service to start once and is reset to
            // 0, so later calls rely on the time check alone.
            int lastVersion = AppPreferences.getPrefs(context).getInt("app_version_code", 0);
            if (lastVersion != 0) {
                forceRefreshStatus = true;
                AppPreferences.getPrefs(context).edit().putInt("app_version_code", 0).apply();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            forceRefreshStatus = false;
        }
        try {
            long now = System.currentTimeMillis();
            long time = AppPreferences.getPrefs(context).getLong("last_post_time", 0);
            // update_interval is stored in days
            time += AppPreferences.getPrefs(context).getInt("update_interval", 5) * 86400000L;
            if (now - time > 0 || forceRefreshStatus) {
                final Intent intent = new Intent(context, DownloadService.class);
                context.startService(intent);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // These checks run after the preference writes and the service start above, so a missing
        // id or build_time throws with those effects already applied.
        if (TextUtils.isEmpty(params.adMobPubId)) {
            throw new IllegalArgumentException("Please set main admob_pub_id in PromoterParams.");
        }
        if (context.getResources().getInteger(R.integer.build_time) == 0) {
            throw new IllegalArgumentException("Please set build_time in app build.gradle.");
        }

        String adsPubId = params.adMobPubId;
        try {
            final int eeaStatus = AppPreferences.getEeaStatus(context);
            // Consent info is requested only while the stored EEA status reads -1, and
            // ConsentUpdateListener later writes 0 or 1 to eea_status.
            if (eeaStatus == -1) {
                AppLogger.getInstance().logMessage(context, "Consent:request");
                ConsentInformation.getInstance(context).requestConsentInfoUpdate(
                        new String[]{adsPubId}, new ConsentUpdateListener(context));
            }
        } catch (Throwable throwable) {
            AppLogger.getInstance().logException(context, throwable);
        }

        final UpdateDialogs updateDialogs = new UpdateDialogs();
        final boolean mute = PromoterConfig.muteVoiceFlag;
        int updateLaterClicked = AppPreferences.getPrefs(activity).getInt("update_later_count", 0);
        // update_later_count gates the dialog: 0 or 6 runs the rule check, 1 to 5 go up by one per
        // call, and 7 or more do neither. For example, 3 becomes 4 and no dialog is shown.
        if (updateLaterClicked != 0 && updateLaterClicked != 6) {
            if (updateLaterClicked < 7) {
                ++updateLaterClicked;
                AppPreferences.setUpdateLaterCount(activity, updateLaterClicked);
            }
        }
        else {
            // The rule is a JSON object read for type, update_ver, url_market, info, title and,
            // below Android R, package; any parse or missing-key error is logged and no dialog
            // appears.
            String updateRule = AppPreferences.getPrefs(activity).getString("updateinfoCode", "");
            if (updateRule != null && !updateRule.equals("")) {
                try {
                    final JSONObject object = new JSONObject(updateRule);

                    // From Android R on, the installed-package check is skipped, so the dialog can
                    // show even when the package exists.
                    boolean checkForPackage = Build.VERSION.SDK_INT < Build.VERSION_CODES.R;
                    if (checkForPackage) {
                        final String packageName = object.getString("package");
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = activity.getPackageManager().getPackageInfo(packageName, 8192);
                        } catch (Throwable ignored) {
                            // package not found: treated as not installed
                        }
                        boolean installed;
                        if (packageInfo == null) {
                            Log.e("AppUtils", "" + packageName);
                            installed = false;
                        } else {
                            installed = true;
                        }
                        if (installed) {	// Skip when the package is already installed
                            return;
                        }
                    }

                    final int marketID = object.getInt("type");
                    if (marketID != 1 && marketID != 3) {
                        return;
                    }

                    final int updateVersion = object.getInt("update_ver");
                    final int prevVer = AppPreferences.getPrefs(activity).getInt("update_version", 0);
                    // The rule version must be greater than the stored update_version; for
                    // example, stored 4 with update_ver 4 returns, and update_ver 5 continues.
                    if (updateVersion <= prevVer) {
                        return;
                    }
                    final String marketUrl = object.optString("url_market");
                    final String title = object.optString("info");
                    final String text = object.optString("title");
                    updateDialogs.showUpdateDialog(activity, marketUrl, text, title, updateVersion, mute);
                } catch (Throwable throwable) {
                    AppLogger.getInstance().logException(activity, throwable);
                }
            }
        }
    }

    public static class PromoterParams {
        public String adMobPubId;

        public String serverUrl;

        public boolean forceConsent;

        public Boolean muteVoice;
    }
}
