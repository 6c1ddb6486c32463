package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.ads.ADRequestList;

import ads.AdError;
import ads.AdStatus;
import adpresenter.AdPresenter;
import app.lifecycle.AppLifecycleObserver;

/**
 * Stand-in for the ad SDK's loader (the SDK is not part of this build): every request answers
 * "no ad" (a no-fill error to the request's listener) and nothing is ever shown.
 */
public class AdLoader {
    private static final String TAG = "AdStandIn";
    public AdPresenter presenter;
    public AppLifecycleObserver callback;

    public void load(Context context, ADRequestList list, boolean preload) {
        Log.i(TAG, "load " + list.size() + " ad units: no ad");
        if (list.listener instanceof AppLifecycleObserver) {
            callback = (AppLifecycleObserver) list.listener;
            callback.onAdLoadFailed(context, new AdError("no ad", AdError.NO_FILL));
        }
    }

    public void show(Activity activity, AdStatus.Listener listener, boolean muted, int timeoutMillis) {
        Log.i(TAG, "show: no ad");
        if (listener != null) {
            listener.onValue(false);
        }
    }
}
