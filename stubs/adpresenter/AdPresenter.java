package adpresenter;

import android.app.Activity;

/** Stand-in for the ad SDK's handle on a loaded ad. */
public interface AdPresenter {
    boolean isReady();

    void release(Activity activity);
}
