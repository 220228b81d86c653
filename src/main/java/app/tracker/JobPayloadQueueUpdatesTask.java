/*
 * Defines the list request for the JobPayloadQueueUpdates job. On class load it forces
 * TrackerNames to initialize, then builds a shared tracker Link from the LogHelper logger. The
 * constructor passes its own tracker argument, not the static one, on to ListRequest.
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

public final class JobPayloadQueueUpdatesTask extends ListRequest {
    public static final Link tracker;
    public static final String jobName;

    static {
        // Reading the list makes sure TrackerNames is initialized first.
        List dependencies = TrackerNames.TRACKER_NAMES;
        jobName = "JobPayloadQueueUpdates";
        Logger2 logger = LogHelper.getInstance();
        tracker = ViewUtils.createLink(logger, logger, "Tracker", "JobPayloadQueueUpdates");
    }

    public JobPayloadQueueUpdatesTask(String id, List dependencies, Persistence persistence, ThreadType threadType, Link tracker) {
        super(id, dependencies, persistence, threadType, tracker);
    }
}
