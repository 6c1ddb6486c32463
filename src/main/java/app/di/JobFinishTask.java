/*
 * Runnable that tells the job scheduler service the job with the stored parameters is done.
 * Passing false asks for no reschedule.
 */
package app.di;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

public final class JobFinishTask implements Runnable {
    public final JobInfoSchedulerService service;
    public final JobParameters params;

    public JobFinishTask(JobInfoSchedulerService service, JobParameters params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        int serviceValue = JobInfoSchedulerService.z;
        service.jobFinished(params, false);
    }

}
