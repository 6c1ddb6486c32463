package app.lifecycle;

import android.content.Context;

import ads.AdError;
import adlistener.BaseAdListener;

/** Stand-in for the ad SDK's full-screen ad listener. */
public interface AppLifecycleObserver extends BaseAdListener {
    void onAdLoaded(Context context);

    void onAdLoadFailed(Context context, AdError error);

    void onAdClosed(Context context);

    void onAdOpened(Context context);
}
