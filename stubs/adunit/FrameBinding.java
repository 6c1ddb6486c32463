package adunit;

import android.app.Activity;

/** Stand-in for the ad SDK's interstitial unit description: the unit id to request for an activity. */
public final class FrameBinding {
    public final Activity activity;
    public final String unitId;

    public FrameBinding(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }
}
