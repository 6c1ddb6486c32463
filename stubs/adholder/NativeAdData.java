package adholder;

import android.app.Activity;
import android.util.Log;

import adlistener.AdEventListener;
import androidx.lifecycle.p_2;
import com.google.ads.ADRequestList;

/**
 * Stand-in for the ad SDK's native-ad holder and loader (the SDK is not part of this build): every
 * request answers "no ad" (a failure to the request's listener), and it never holds an ad.
 */
public class NativeAdData {
    public void load(Activity activity, ADRequestList list) {
        Log.i("AdStandIn", "load " + list.size() + " native ad units: no ad");
        if (list.listener instanceof AdEventListener) {
            ((AdEventListener) list.listener).onAdLoadFailed(activity, new p_2("no ad", 3));
        }
    }

    public void destroy(Activity activity) {
        Log.i("AdStandIn", "destroy native ad: none held");
    }
}
