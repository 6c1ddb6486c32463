package app.adcallback;

import android.content.Context;

import adlistener.BaseAdListener;
import ads.AdError;

/** Stand-in for the ad SDK's app-open ad listener (the SDK is not part of this build). */
public interface AppLifecycleObserver extends BaseAdListener {
    void onAdClosed(Context context);

    void onAdError(Context context, AdError error);

    void onAdStarted(Context context);

    void onAdStopped(Context context);
}
