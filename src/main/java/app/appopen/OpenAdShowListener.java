package app.appopen;

import android.app.Activity;
import android.content.SharedPreferences;

import ads.AdStatus;
import kotlin.jvm.internal.Intrinsics;
import logging2.StateListener;

/**
 * The app-open ad's show result, moved out of {@link app.di.CallbackAdapter} (its AdDisplay
 * listener, type 3) so AppOpenActivityTracker does not wait for the other screens it serves.
 */
public final class OpenAdShowListener implements AdStatus.Listener {
    public final Object param;

    public OpenAdShowListener(Object param) {
        this.param = param;
    }

    /**
     * On success, records now as the last app-open ad show time and persists it under show_time.
     */
    @Override
    public void onValue(boolean isSuccess) {
        Activity activity = (Activity) param;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        if (isSuccess) {
            long showTime = AppOpenAdManager.lastShowTime = System.currentTimeMillis();
            // The preferences are opened once and cached in a static field for later calls.
            if (AppOpenAdManager.ConfigStore.prefs == null) {
                AppOpenAdManager.ConfigStore.prefs = activity.getSharedPreferences(
                        "BackAppOpenAdConfig", 0);
            }
            SharedPreferences prefs = AppOpenAdManager.ConfigStore.prefs;
            Intrinsics.checkNotNull(prefs);
            // apply updates memory at once and writes to disk in the background.
            prefs.edit().putLong("show_time", showTime).apply();
        }
        // The listener hears the outcome whether or not the ad showed. A null listener is skipped.
        StateListener callback = AppOpenAdManager.showCallback;
        if (callback != null) {
            callback.setActive(isSuccess);
        }
    }

}
