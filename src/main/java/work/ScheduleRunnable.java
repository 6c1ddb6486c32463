/*
 * Deferred task that, when run, logs a debug line with the work spec's id and then asks the
 * scheduler's processor to start that work.
 */
package work;

import model.WorkSpec;

import logging.Logger2;

public class ScheduleRunnable implements Runnable {

    public final WorkScheduler worker;
    public final WorkSpec workSpec;

    public ScheduleRunnable(WorkScheduler worker, WorkSpec workSpec) {
        this.worker = worker;
        this.workSpec = workSpec;
    }

    @Override
    public void run() {
        Logger2.get().debug(WorkScheduler.TAG,
                String.format("Scheduling work %s", workSpec.id));
        worker.processor.startWork(workSpec);
    }
}
