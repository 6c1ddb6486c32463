package nativeads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's native ad of the now playing screen (the SDK is not part of this
 * build): there is never an ad, so the ad container stays empty.
 */
public final class NativeAdLoader {
    private static final String TAG = "AdStandIn";

    public static final NativeAdLoader instance = new NativeAdLoader();

    public void showAd(Activity activity, ViewGroup container) {
        Log.i(TAG, "show native ad in " + activity.getClass().getSimpleName() + ": no ad");
    }

    public static void release(Activity activity) {
        Log.i(TAG, "release native ad of " + activity.getClass().getSimpleName() + ": none held");
    }
}
