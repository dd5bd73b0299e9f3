// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
// (transport-runtime, not served here): the JobService that uploads queued events. Nothing is
// queued here, so a job finishes at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class JobInfoSchedulerService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
