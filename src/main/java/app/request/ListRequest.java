package app.request;

import java.util.List;

import app.data.JobListener;
import app.job.BaseJob;
import app.job.Persistence;
import threading.ThreadType;

/**
 * Job base for list requests; the second BaseJob argument is always an empty string.
 */
public abstract class ListRequest extends BaseJob {
    public ListRequest(String requestName, List args, Persistence persistence, ThreadType type, JobListener listener) {
        super(requestName, "", args, persistence, type, listener);
    }
}
