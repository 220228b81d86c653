/*
 * Defines the list request for the payload queue job, named by TrackerNames.PAYLOAD_QUEUE, with a
 * static tracker Link built from the LogHelper logger. The constructor forwards its own arguments
 * to ListRequest.
 */
package app.tracker;

import java.util.List;

import data.Link;
import app.job.Persistence;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.ListRequest;
import app.request.TrackerNames;
import app.solver.ViewUtils;
import threading.ThreadType;

public final class JobPayloadQueueTask extends ListRequest {
    public static final Link tracker;
    public static final String jobName = TrackerNames.PAYLOAD_QUEUE;

    static {
        Logger2 logger = LogHelper.getInstance();
        // jobName is already set here because static initializers run in source order.
        tracker = ViewUtils.createLink(logger, logger, "Tracker", jobName);
    }

    public JobPayloadQueueTask(String id, List dependencies, Persistence persistence, ThreadType threadType, Link tracker) {
        super(id, dependencies, persistence, threadType, tracker);
    }
}
