package app.tracker;

import java.util.List;

import app.data.ViewModelLazy;
import app.job.Persistence;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.ListRequest;
import app.request.LocationSettingsRequest;
import app.view.ViewUtils;
import threading.ThreadType;

/**
 * List-based job named after the payload-queue job name; its tracker reuses that same name.
 */
public final class JobPayloadQueueTask extends ListRequest {
    public static final ViewModelLazy tracker;
    public static final String jobName = LocationSettingsRequest.PAYLOAD_QUEUE_JOB_NAME;

    static {
        Logger2 logger = LogHelper.getInstance();
        // jobName is assigned before this block runs, because field initializers execute in source
        // order.
        tracker = ViewUtils.createTracker(logger, logger, "Tracker", jobName);
    }

    public JobPayloadQueueTask(String id, List dependencies, Persistence persistence, ThreadType threadType, ViewModelLazy tracker) {
        super(id, dependencies, persistence, threadType, tracker);
    }
}
