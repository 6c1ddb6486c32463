package viewutil;

import android.content.res.Resources;

/** dp to pixel conversion at the screen's density. */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dpToPx((float) dp));
    }

    public static float dp(float dp) {
        return dpToPx(dp);
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }
}
