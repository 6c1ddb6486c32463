package app.admob;

import android.app.Activity;

import java.util.ArrayList;

import adrequest.AdRequestConfig;
import com.google.android.gms.internal.ads.lg1;
import com.google.android.gms.internal.ads.si0;

/**
 * Stand-in for the ad SDK's app-open request builder (the SDK is not part of this build): one
 * request per unit, in order, under the placement's name.
 */
public final class AdMobBuilder {
    private AdMobBuilder() {
    }

    public static ArrayList<AdRequestConfig> buildAdList(Activity activity, Object extras, si0 placement, lg1... units) {
        ArrayList<AdRequestConfig> requests = new ArrayList<>();
        for (lg1 unit : units) {
            requests.add(new AdRequestConfig(unit.unitId, placement.name, null));
        }
        return requests;
    }
}
