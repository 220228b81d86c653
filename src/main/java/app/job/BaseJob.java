/*
 * Abstract base for jobs that keeps a job's dependency list and persistence mode in final fields
 * set once by the constructor.
 */
package app.job;

import data.Link;
import threading.ThreadType;

import java.util.List;

public abstract class BaseJob {

    public final List dependencies;
    public final Persistence persistence;
    /**
     * A shared constant whose value is null.
     */
    public static final Object EMPTY_RESULT = null;

    public BaseJob(final String jobId,
                   final String name,
                   final List dependencies,
                   final Persistence persistence,
                   final ThreadType threadType,
                   final Link jobContext)
    {
        final long now = System.currentTimeMillis();
        final JobState state = JobState.Pending;
        this.dependencies = dependencies;
        this.persistence = persistence;
    }
}
