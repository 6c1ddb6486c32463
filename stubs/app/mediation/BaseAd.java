package app.mediation;

import android.app.Activity;

/** Stand-in for the ad SDK's handle on a loaded app-open ad, as far as it can be released. */
public interface BaseAd {
    void destroy(Activity activity);
}
