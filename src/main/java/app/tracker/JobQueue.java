/*
 * Three maps keyed by job id carry the state. queued holds the jobs still to run, in insertion
 * order, while states and attempts keep their entries after a job leaves, so callers can read the
 * outcome later. Every public method is synchronized, and drain holds the lock while the runner
 * works, so add, state and attempts called from other threads wait until drain returns.
 */
package app.tracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.job.BaseJob;
import app.job.JobState;

/**
 * The tracker's in-process job queue. Jobs run one at a time in the order they were added; a job
 * waits (RunningWaitForDependencies) until every job named in its dependencies is complete. A job
 * whose run throws waits for the next pass (RunningDelay) and is tried again, at most maxAttempts
 * times in all; after that it leaves the queue uncompleted, and the jobs that depend on it keep
 * waiting.
 */
public final class JobQueue {

    /** Does one job's work; the queue hands each job to it when the job's turn comes. */
    public interface Runner {
        void run(String jobId, BaseJob job) throws Exception;
    }

    private final LinkedHashMap<String, BaseJob> queued = new LinkedHashMap<>();
    private final Map<String, JobState> states = new HashMap<>();
    private final Map<String, Integer> attempts = new HashMap<>();
    private final Runner runner;
    private final int maxAttempts;

    public JobQueue(Runner runner, int maxAttempts) {
        this.runner = runner;
        this.maxAttempts = maxAttempts;
    }

    /**
     * Re-adding a still-queued id replaces its job in place and resets it to Pending with zero
     * attempts.
     */
    public synchronized void add(String jobId, BaseJob job) {
        queued.put(jobId, job);
        states.put(jobId, JobState.Pending);
        attempts.put(jobId, 0);
    }

    /**
     * Returns null for an id that was never added, while attempts reports 0 for such an id.
     */
    public synchronized JobState state(String jobId) {
        return states.get(jobId);
    }

    public synchronized int attempts(String jobId) {
        Integer n = attempts.get(jobId);
        return n == null ? 0 : n;
    }

    /** Runs passes over the queue until a pass neither runs nor completes a job. */
    public synchronized void drain() {
        boolean progressed = true;
        while (progressed) {
            progressed = false;
            // Iterates over a copy of the ids because entries are removed from queued inside the
            // loop. A job whose dependencies complete earlier in the same pass runs in that same
            // pass.
            for (String jobId : new ArrayList<>(queued.keySet())) {
                BaseJob job = queued.get(jobId);
                if (!dependenciesComplete(job)) {
                    states.put(jobId, JobState.RunningWaitForDependencies);
                    continue;
                }
                // Counted before the run, so a job that fails on every try reads 1, 2 and 3, and
                // with maxAttempts 3 it leaves the queue right after the third failure.
                attempts.put(jobId, attempts.get(jobId) + 1);
                states.put(jobId, JobState.Running);
                progressed = true;
                try {
                    runner.run(jobId, job);
                    states.put(jobId, JobState.Complete);
                    queued.remove(jobId);
                } catch (Exception e) {
                    states.put(jobId, JobState.RunningDelay);
                    if (attempts.get(jobId) >= maxAttempts) {
                        queued.remove(jobId);
                    }
                }
            }
        }
    }

    private boolean dependenciesComplete(BaseJob job) {
        List dependencies = job.dependencies;
        if (dependencies == null) {
            return true;
        }
        for (Object dependency : dependencies) {
            // A dependency id that was never added has no state, so any job that names it never
            // runs.
            if (states.get(dependency) != JobState.Complete) {
                return false;
            }
        }
        return true;
    }
}
