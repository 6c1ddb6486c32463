package adpresenter;

import android.app.Activity;

/** Stand-in for the ad SDK's handle on a loaded ad. */
public interface AdPresenter {
    boolean isReady();

    void release(Activity activity);

    /** Drops the loaded ad for good. */
    default void destroy(Activity activity) {
        release(activity);
    }
}
