package com.ixravel.internals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.job.JobState;
import app.referrer.HuaweiReferrerJob;
import app.tracker.InstallTracking;
import app.tracker.JobInstallTask;
import app.tracker.JobQueue;
import app.tracker.JobUpdateInstallTask;
import com.ixravel.stub.attribution.AttributionStandIn;
import sdk.SdkInitializer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstallTrackingTest {

    @Test
    public void startHandsTheInstallJobToTheAttributionServiceAfterItsDependencies() throws Exception {
        SdkInitializer.initialize(RuntimeEnvironment.getApplication());
        JobQueue queue = InstallTracking.queue;
        long end = System.currentTimeMillis() + 10_000;
        while (queue.state(JobUpdateInstallTask.jobName) != JobState.Complete && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        List<String> sent = AttributionStandIn.INSTANCE.received();
        int install = sent.indexOf(JobInstallTask.jobName);
        assertTrue(install >= 4);
        assertTrue(sent.indexOf(HuaweiReferrerJob.JOB_NAME) < install);
        assertTrue(sent.indexOf(JobUpdateInstallTask.jobName) > install);
    }

    @Test
    public void aFailedJobIsRetriedAndItsDependentsWaitUntilItCompletes() {
        List<String> runs = new ArrayList<>();
        JobQueue queue = InstallTracking.newQueue((id, job) -> {
            runs.add(id);
            if (id.equals(HuaweiReferrerJob.JOB_NAME) && runs.stream().filter(id::equals).count() < 3) {
                throw new IllegalStateException("referrer not ready");
            }
        });
        queue.drain();
        assertEquals(3, queue.attempts(HuaweiReferrerJob.JOB_NAME));
        assertEquals(JobState.Complete, queue.state(JobInstallTask.jobName));
        assertTrue(runs.lastIndexOf(HuaweiReferrerJob.JOB_NAME) < runs.indexOf(JobInstallTask.jobName));
    }

    @Test
    public void aJobThatKeepsFailingIsDroppedAndTheInstallNeverRuns() {
        List<String> runs = new ArrayList<>();
        JobQueue queue = InstallTracking.newQueue((id, job) -> {
            runs.add(id);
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
