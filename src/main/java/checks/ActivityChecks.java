package checks;

import android.app.Activity;

/**
 * Screens no full-screen ad may load or show over: those of the ads SDK itself (its own ad
 * activity shows the ad).
 */
public final class ActivityChecks {
    private ActivityChecks() {
    }

    public static boolean isExcluded(Activity activity) {
        String name = activity.getClass().getName();
        return name.startsWith("com.google.android.gms.ads.") || name.startsWith("com.google.android.ads.");
    }
}
