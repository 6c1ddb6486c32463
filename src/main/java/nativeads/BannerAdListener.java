/*
 * Ad event callback that records the outcome in a NativeBannerState. A load clears isLoading,
 * stores the wrapped ad view and runs the optional onLoaded callback. A failure only clears
 * isLoading, and clicks are only logged.
 */
package nativeads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.p_2;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import adlistener.AdEventListener;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import wrapper.ViewWrapper;

public final class BannerAdListener implements AdEventListener {
    public final NativeBannerState holder;
    public final Function0<Unit> onLoaded;

    public BannerAdListener(NativeBannerState holder, Function0<Unit> onLoaded) {
        this.holder = holder;
        this.onLoaded = onLoaded;
    }

    @Override
    public void onAdLoad(Context context, View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Log.d("ItemNativeBanner", "onAdLoad");
        holder.isLoading = false;
        // The view is held weakly, so the holder does not keep it alive, and isViewAttached turns
        // false once it is collected.
        holder.adViewRef = new WeakReference<>(ViewWrapper.wrap(view));
        // Runs after the reference is stored, so the callback can read the new view from the
        // holder.
        if (onLoaded != null)
            onLoaded.invoke();
    }

    @Override
    public void onAdLoadFailed(Context context, p_2 adError) {
        Log.d("ItemNativeBanner", "onAdLoadFailed: " + adError);
        holder.isLoading = false;
    }

    @Override
    public void onAdClick(Context context) {
        Log.d("ItemNativeBanner", "onAdClick");
    }
}
