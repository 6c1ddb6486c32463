package tasks;

import android.app.Activity;

import app.activity.ActivityLifecycleAdapter;
import util.disposable.DisposableMap;

/**
 * Disposes the Rx tasks bound to an activity (DisposableMap) once it is destroyed.
 */
public final class TaskLifecycleCallbacks extends ActivityLifecycleAdapter {

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        DisposableMap.disposeDelayed(activity, 0L);
    }
}
