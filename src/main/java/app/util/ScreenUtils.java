package app.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size figures used to pick paddings: width, and the long side over the short side. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** For example 1080x1920 gives 1.7777778 (16:9), whatever the orientation. */
    public static float getAspectRatio(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        return shortSide == 0 ? 0f : (float) longSide / shortSide;
    }

    // The names the callers use for the same ratio.
    public static float aspectRatio(Context context) {
        return getAspectRatio(context);
    }

    public static float getScreenRatio(Context context) {
        return getAspectRatio(context);
    }
}
