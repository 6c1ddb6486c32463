package nativeads;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's bottom native banner (the SDK is not part of this build): there is
 * never an ad, so the banner container stays empty.
 */
public final class NativeAds {
    private static final String TAG = "AdStandIn";

    public static final Presenter presenter = new Presenter();

    private NativeAds() {
    }

    public static void release(Activity activity) {
        Log.i(TAG, "release banner of " + activity.getClass().getSimpleName() + ": none held");
    }

    public static final class Presenter {
        public void show(Activity activity, ViewGroup container) {
            Log.i(TAG, "show banner in " + activity.getClass().getSimpleName() + ": no ad");
        }
    }
}
