/*
 * Builds the tracker's job queue once per process and drains it on a single background thread.
 * Jobs are added in the order they should run and linked by id: the four one-shot IO jobs have
 * empty dependency lists, the install job lists all four ids, and every later job lists only the
 * install id. JobQueue reads nothing from a job but its dependencies, so the Persistence and
 * ThreadType values given here do not change when or where a job runs; all of them run on worker.
 */
package app.tracker;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.job.Persistence;
import app.jobs.JobPayloadQueueToken;
import app.jobs.JobUpdatePushToken;
import app.jobs.events.JobPayloadEventsTracker;
import app.jobs2.SamsungCloudAdvertisingIdJob;
import app.referrer.HuaweiReferrerJob;
import app.tracking.BatchTracker;
import app.tracking.CountTracker;
import app.tracking.DurationTracker;
import app.tracking2.JobMetaReferrerTracker;
import app.tracking3.AmazonAdvertisingIdTracker;
import com.ixravel.stub.attribution.AttributionStandIn;
import threading.ThreadType;
import tracking.PayloadQueueTracker;

/**
 * Starts the install-attribution tracker at application start: queues its jobs on the in-process
 * job queue and drains the queue on one worker thread. The referrer and advertising-id jobs come
 * first; the install job waits for them, and the update and payload jobs wait for the install.
 * Each job is handed to the attribution service, here its stand-in.
 */
public final class InstallTracking {
    /**
     * Each job gets three runs in all. A job that throws on its third run leaves the queue, and
     * every job that names it then waits for good.
     */
    public static final int MAX_ATTEMPTS = 3;

    /**
     * A single thread, so the queue drains in the background, away from the thread that calls
     * start.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    public static volatile JobQueue queue;

    private InstallTracking() {
    }

    public static synchronized JobQueue start() {
        // Only the first call builds and drains. Later calls return the same queue without
        // submitting another drain, so jobs added after that drain has finished are never run
        // through start.
        if (queue == null) {
            // The runner passes only the job id to receive and ignores the job object; any
            // exception from receive counts as one failed attempt in JobQueue.
            JobQueue jobs = newQueue((jobId, job) -> AttributionStandIn.INSTANCE.receive(jobId));
            queue = jobs;
            worker.execute(jobs::drain);
        }
        return queue;
    }

    /** The tracker's jobs, queued in order on a new queue that hands them to runner. */
    public static JobQueue newQueue(JobQueue.Runner runner) {
        // Builds without draining: the caller gets the filled queue and decides when drain runs,
        // which start does on worker.
        JobQueue jobs = new JobQueue(runner, MAX_ATTEMPTS);
        // An empty list makes dependenciesComplete true at once, so these four can run on the
        // first pass.
        List none = Collections.emptyList();
        jobs.add(HuaweiReferrerJob.JOB_NAME, new HuaweiReferrerJob(HuaweiReferrerJob.JOB_NAME, none, Persistence.OneShot, ThreadType.IO, HuaweiReferrerJob.TRACKER));
        jobs.add(JobMetaReferrerTracker.jobName, new JobMetaReferrerTracker(JobMetaReferrerTracker.jobName, none, Persistence.OneShot, ThreadType.IO, JobMetaReferrerTracker.tracker));
        jobs.add(AmazonAdvertisingIdTracker.jobId, new AmazonAdvertisingIdTracker(AmazonAdvertisingIdTracker.jobId, none, Persistence.OneShot, ThreadType.IO, AmazonAdvertisingIdTracker.TAG));
        jobs.add(SamsungCloudAdvertisingIdJob.jobName, new SamsungCloudAdvertisingIdJob(SamsungCloudAdvertisingIdJob.jobName, none, Persistence.OneShot, ThreadType.IO, SamsungCloudAdvertisingIdJob.jobTracker));

        // The install job depends on exactly these four ids, so it runs only after all four are
        // Complete. If all four succeed, it still runs in the first pass, because it comes after
        // them in insertion order.
        List ids = Arrays.asList(HuaweiReferrerJob.JOB_NAME, JobMetaReferrerTracker.jobName, AmazonAdvertisingIdTracker.jobId, SamsungCloudAdvertisingIdJob.jobName);
        jobs.add(JobInstallTask.jobName, new JobInstallTask(JobInstallTask.jobName, ids, Persistence.OneShot, ThreadType.Worker, JobInstallTask.tracker));

        // One shared list for every later job: each runs only once the install job is Complete,
        // and they run in the order added.
        List install = Collections.singletonList(JobInstallTask.jobName);
        jobs.add(JobUpdateInstallTask.jobName, new JobUpdateInstallTask(JobUpdateInstallTask.jobName, install, Persistence.Persistent, ThreadType.Worker, JobUpdateInstallTask.tracker));
        jobs.add(JobPayloadQueueToken.queueName, new JobPayloadQueueToken(JobPayloadQueueToken.queueName, install, Persistence.Persistent, ThreadType.Worker, JobPayloadQueueToken.tracker));
        jobs.add(JobUpdatePushToken.queueName, new JobUpdatePushToken(JobUpdatePushToken.queueName, install, Persistence.Persistent, ThreadType.Worker, JobUpdatePushToken.tracker));
        jobs.add(JobPayloadQueueIdentityLinksTask.jobName, new JobPayloadQueueIdentityLinksTask(JobPayloadQueueIdentityLinksTask.jobName, install, Persistence.Persistent, ThreadType.Worker, JobPayloadQueueIdentityLinksTask.tracker));
        jobs.add(JobPayloadQueueUpdatesTask.jobName, new JobPayloadQueueUpdatesTask(JobPayloadQueueUpdatesTask.jobName, install, Persistence.Persistent, ThreadType.Worker, JobPayloadQueueUpdatesTask.tracker));
        jobs.add(JobPayloadEventsTracker.queueName, new JobPayloadEventsTracker(JobPayloadEventsTracker.queueName, install, Persistence.Persistent, ThreadType.Worker, JobPayloadEventsTracker.tracker));
        jobs.add(PayloadQueueTracker.queueName, new PayloadQueueTracker(PayloadQueueTracker.queueName, install, Persistence.Persistent, ThreadType.Worker, PayloadQueueTracker.queueTracker));
        jobs.add(JobPayloadQueueTask.jobName, new JobPayloadQueueTask(JobPayloadQueueTask.jobName, install, Persistence.Persistent, ThreadType.Worker, JobPayloadQueueTask.tracker));
        // The last three trackers use a three-argument constructor with no Persistence or
        // ThreadType, but they wait on the install job like the others.
        jobs.add(BatchTracker.trackerName, new BatchTracker(BatchTracker.trackerName, install, BatchTracker.trackerKey));
        jobs.add(CountTracker.trackerName, new CountTracker(CountTracker.trackerName, install, CountTracker.trackerKey));
        jobs.add(DurationTracker.trackerName, new DurationTracker(DurationTracker.trackerName, install, DurationTracker.trackerKey));
        return jobs;
    }
}
