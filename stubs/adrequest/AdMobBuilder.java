package adrequest;

import android.app.Activity;

import com.google.android.gms.internal.ads.si0;

import java.util.ArrayList;
import java.util.List;

import adunit.AdUnitConfig;
import adunit.NativeWidth;

/**
 * Stand-in for the ad SDK's native request builder (the SDK is not part of this build): one
 * request per unit, in order, under the placement's name.
 */
public final class AdMobBuilder {
    private AdMobBuilder() {
    }

    public static List<AdRequestConfig> buildNativeRequests(Activity activity, int layoutId, Object extras,
            si0 placement, NativeWidth width, AdUnitConfig... units) {
        List<AdRequestConfig> requests = new ArrayList<>();
        for (AdUnitConfig unit : units) {
            requests.add(new AdRequestConfig(unit.unitId, placement.name, null));
        }
        return requests;
    }
}
