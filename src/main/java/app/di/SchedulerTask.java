/*
 * Holds two shared instances, and run switches on kind; any kind other than 0 takes the same
 * branch as kind 1.
 */
package app.di;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import util.Singleton;

public final class SchedulerTask implements Runnable {

    /**
     * Callers use these shared instances instead of allocating; kinds 0 and 1 pick the two
     * branches of run.
     */
    public static final SchedulerTask ALARM_TASK = new SchedulerTask(0);
    public static final SchedulerTask TRIGGER_TASK = new SchedulerTask(1);
    public final int kind;

    public SchedulerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Each variant only reads a static field.
        switch (kind) {
            case 0:
                {
                    int receiverValue = AlarmManagerSchedulerBroadcastReceiver.a;
                    return;
                }
            default:
                {
                    Singleton instance = Singleton.INSTANCE;
                    return;
                }
        }
    }
}
