/*
 * Counts started activities to track when the app moves between foreground and background, and
 * keeps each created activity on a stack in creation order. A start that raises the count to one
 * fires onAppEnterForeground with the most recently created activity, not with the one just
 * started. A stop that drops the count to zero clears the foreground flag and logs.
 * onAppEnterForeground and onLastActivityDestroyed are empty hooks for subclasses.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Stack;

/**
 * Keeps a stack of created activities and reports when the app comes to the foreground.
 */
public class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    public int startedCount = 0;

    public boolean inForeground = false;

    public final Stack<Activity> activityStack = new Stack<>();

    public void onAppEnterForeground(Activity activity) {
    }

    public void onLastActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // The stack check keeps lastElement from throwing on an empty stack, so a start with no
        // recorded creation raises no foreground event.
        if ((startedCount == 1) && !inForeground && activityStack.size() > 0) {
            inForeground = true;
            android.util.Log.d("ActivityLifecycleCallbacksAdapter", "onAppEnterForeground() called with: activity = [" + activity + "] StackActivity = [" + activityStack.lastElement() + "]");
            onAppEnterForeground(activityStack.lastElement());
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if ((startedCount == 0) && inForeground && activityStack.size() > 0) {
            inForeground = false;
            android.util.Log.d("ActivityLifecycleCallbacksAdapter", "onAppEnterBackground() called with: activity = [" + activity + "] StackActivity = [" + activityStack.lastElement() + "]");
            final Activity lastActivity = activityStack.lastElement();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Runs while the activity is still on the stack, and only when no activity is started, for
        // example when the last visible activity has already stopped before it is destroyed.
        if (startedCount == 0) {
            onLastActivityDestroyed(activity);
        }
        activityStack.remove(activity);
    }
}
