package adbuilder;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import adrequest.AdRequestConfig;
import androidx.viewpager2.widget.d_2;
import app.ui.holder.ViewHolder;
import com.google.android.gms.internal.ads.si0;

/**
 * Stand-in for the ad SDK's native-ad request builder (the SDK is not part of this build): one
 * request per placement id, in order, under the placement's name.
 */
public final class AdMobBuilder {
    private AdMobBuilder() {
    }

    public static List<AdRequestConfig> build(Activity activity, int layout, Object extras, si0 placement,
            ViewHolder admob, ViewHolder mopub, d_2 fbBidder, d_2 fbAdc, d_2 pl, ViewHolder mopubBidder) {
        List<AdRequestConfig> requests = new ArrayList<>();
        for (Object unit : new Object[]{admob.first, mopub.first, fbBidder.unitId, fbAdc.unitId, pl.unitId, mopubBidder.first}) {
            requests.add(new AdRequestConfig((String) unit, placement.name, null));
        }
        return requests;
    }
}
