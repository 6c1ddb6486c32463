package nativeads;

import android.view.View;

import java.lang.ref.WeakReference;

import adconfig.ItemBannerConfig;
import adholder.NativeAdData;

/**
 * State holder for a shared native banner.
 */
public final class NativeBannerState {
    public WeakReference<View> adViewRef;       // the current native ad view
    public NativeAdData adData;
    public boolean isLoading;       // true while a request is in-flight
    public ItemBannerConfig config;

    /**
     * Falls back to 30 when no config has been set.
     */
    public final int getRefreshInterval() {
        return config != null ? config.interval : 30;
    }

    /** The current native ad view (adViewRef under the name the list adapters use). */
    public final WeakReference<View> getViewRef() {
        return adViewRef;
    }

    public final void setViewRef(WeakReference<View> viewRef) {
        adViewRef = viewRef;
    }

    /**
     * False both before any load and after the referenced view was collected.
     */
    public final boolean isViewAttached() {
        return adViewRef != null && adViewRef.get() != null;
    }

}
