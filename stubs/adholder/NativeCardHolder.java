package adholder;

import android.app.Activity;
import android.util.Log;

import androidx.lifecycle.p_2;

import com.google.ads.ADRequestList;

import adlistener.NativeCardAdListener;
import adpresenter.AdPresenter;
import adrequest.AdRequestConfig;

/**
 * Stand-in for the ad SDK's native-card loader (the SDK is not part of this build): each request
 * answers "no ad" (a no-fill error to the listener), so no card is ever ready or shown.
 */
public final class NativeCardHolder {
    public boolean adReady;
    public String tag = "";
    public int requestIndex;
    public NativeCardAdListener listener;
    public ADRequestList requestList;
    public AdPresenter presenter;

    public AdRequestConfig getCurrentRequest() {
        return requestList != null && requestIndex < requestList.size() ? requestList.get(requestIndex) : null;
    }

    public void loadRequest(Activity activity, AdRequestConfig request) {
        Log.i("AdStandIn", "native card " + (request != null ? request.unitId : null) + ": no ad");
        if (listener != null) {
            listener.onAdLoadFailed(activity, new p_2("no ad", 3));
        }
    }
}
