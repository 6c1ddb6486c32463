/*
 * Mirrors activity creation and destruction into a shared ActivityStack, so each activity is added
 * to both the inherited stack and the holder's stack, and is removed from both on destroy.
 */
package app.activity;

import android.app.Activity;
import android.os.Bundle;

import java.util.Stack;

public class ActivityStackLifecycleAdapter extends ActivityLifecycleAdapter {
    public final ActivityStack activityStack2;

    public ActivityStackLifecycleAdapter(ActivityStack stack) {
        activityStack2 = stack;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        // The holder's list is public and may have been set to null, so it is rebuilt before
        // adding.
        if (activityStack2.activities == null) {
            activityStack2.activities = new Stack<>();
        }
        activityStack2.activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
        if (activity != null) {
            activityStack2.activities.remove(activity);
        }
    }
}
