package adfactory;

import android.app.Activity;

import com.google.android.gms.internal.ads.si0;
import com.google.android.gms.internal.ads.wn0;

import java.util.ArrayList;
import java.util.List;

import adrequest.AdRequestConfig;
import adunit.FrameBinding;

/**
 * Stand-in for the ad SDK's request builder (the SDK is not part of this build): one request per
 * unit, in order, under the placement's name.
 */
public final class AdMobBuilder {
    private AdMobBuilder() {
    }

    public static List<AdRequestConfig> buildRequests(Activity activity, Object extras, si0 placement,
            wn0 option, FrameBinding... units) {
        List<AdRequestConfig> requests = new ArrayList<>();
        for (FrameBinding unit : units) {
            requests.add(new AdRequestConfig(unit.unitId, placement.name, null));
        }
        return requests;
    }
}
