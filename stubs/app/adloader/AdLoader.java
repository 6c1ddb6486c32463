package app.adloader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import adlistener.BaseAdListener;
import ads.AdError;
import ads.AdStatus;
import app.adcallback.AppLifecycleObserver;
import app.mediation.AdPresenter;
import com.google.ads.ADRequestList;

/**
 * Stand-in for the ad SDK's app-open ad loader (the SDK is not part of this build): every request
 * answers "no ad" (a no-fill error to the request's listener), so no presenter is ever loaded and
 * a show reports "not shown".
 */
public class AdLoader {
    private static final String TAG = "AdStandIn";
    public AdPresenter presenter;
    public BaseAdListener listener;

    public void load(Context context, ADRequestList list, boolean preload) {
        Log.i(TAG, "load " + list.size() + " app-open ad units: no ad");
        listener = list.listener;
        if (listener instanceof AppLifecycleObserver) {
            ((AppLifecycleObserver) listener).onAdError(context, new AdError("no ad", AdError.NO_FILL));
        }
    }

    public void show(Activity activity, AdStatus.Listener listener, boolean muted, int timeoutMillis) {
        Log.i(TAG, "show app-open ad: no ad");
        if (listener != null) {
            listener.onValue(false);
        }
    }
}
