/*
 * Checks the job queue that InstallTracking.newQueue builds. The lambda it is given runs the jobs:
 * it records each job id and throws for the referrer job as the test decides. drain() runs the
 * queue until nothing more can run, and attempts and state then report on each job. JobInstallTask
 * depends on HuaweiReferrerJob, so it runs only after that job completes.
 */
package com.ixravel.internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.job.JobState;
import app.referrer.HuaweiReferrerJob;
import app.tracker.InstallTracking;
import app.tracker.JobInstallTask;
import app.tracker.JobQueue;

/** The install tracker's job queue: retries and dependencies (the start that queues it: AppStartTest). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallTrackingTest {

    @Test
    public void aFailedJobIsRetriedAndItsDependentsWaitUntilItCompletes() {
        List<String> runs = new ArrayList<>();
        JobQueue queue = InstallTracking.newQueue((id, job) -> {
            runs.add(id);
            // The count includes the id just added, so the referrer job throws on its first and
            // second runs and succeeds on the third; attempts is then 3.
            if (id.equals(HuaweiReferrerJob.JOB_NAME) && runs.stream().filter(id::equals).count() < 3) {
                throw new IllegalStateException("referrer not ready");
            }
        });
        queue.drain();
        assertEquals(3, queue.attempts(HuaweiReferrerJob.JOB_NAME));
        assertEquals(JobState.Complete, queue.state(JobInstallTask.jobName));
        // The referrer job's last run comes before the install job's first run, so the install
        // waited for its dependency.
        assertTrue(runs.lastIndexOf(HuaweiReferrerJob.JOB_NAME) < runs.indexOf(JobInstallTask.jobName));
    }

    @Test
    public void aJobThatKeepsFailingIsDroppedAndTheInstallNeverRuns() {
        List<String> runs = new ArrayList<>();
        JobQueue queue = InstallTracking.newQueue((id, job) -> {
            runs.add(id);
            // The referrer job fails on every run, so the queue stops after MAX_ATTEMPTS; the
            // install job stays in RunningWaitForDependencies and never runs.
            if (id.equals(HuaweiReferrerJob.JOB_NAME)) {
                throw new IllegalStateException("no referrer");
            }
        });
        queue.drain();
        assertEquals(InstallTracking.MAX_ATTEMPTS, queue.attempts(HuaweiReferrerJob.JOB_NAME));
        assertEquals(JobState.RunningWaitForDependencies, queue.state(JobInstallTask.jobName));
        assertTrue(!runs.contains(JobInstallTask.jobName));
    }
}
