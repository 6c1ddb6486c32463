package adlistener;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.p_2;

/** Stand-in for the ad SDK's native-card listener: a card loaded (its view), clicked, or failed. */
public interface NativeCardAdListener extends BaseAdListener {
    void onAdLoad(Context context, View view);

    void onAdClick(Context context);

    void onAdLoadFailed(Context context, p_2 adError);
}
