package tasks;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import app.activity.ActivityLifecycleAdapter;
import util.disposable.DisposableMap;

/**
 * Disposes the Rx tasks bound to an activity (DisposableMap) once it is destroyed; lifecycle
 * owners are handled by DisposableMap itself.
 */
public final class TaskLifecycleCallbacks extends ActivityLifecycleAdapter {

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (!(activity instanceof LifecycleOwner)) {
            DisposableMap.disposeDelayed(activity, 0L);
        }
    }
}
