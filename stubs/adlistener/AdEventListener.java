package adlistener;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.p_2;

/** Stand-in for the ad SDK's native/banner ad listener. */
public interface AdEventListener extends BaseAdListener {
    void onAdLoad(Context context, View view);

    void onAdLoadFailed(Context context, p_2 error);

    void onAdClick(Context context);
}
