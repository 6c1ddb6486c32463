/*
 * Holds one process-wide activity stack, created on the first getInstance call. The top activity
 * is the last one added, and is null when the stack is empty or has been set to null.
 */
package app.activity;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance;
    public Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Activity getTopActivity() {
        Activity topActivity = null;
        if (this.activities != null && !this.activities.isEmpty()) {
            topActivity = this.activities.lastElement();
        }
        return topActivity;
    }

    public int getActivityCount() {
        return this.activities.size();
    }
}
