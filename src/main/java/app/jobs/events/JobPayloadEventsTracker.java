/*
 * A ListRequest for the job payload event queue. Its static block sets the queue name and builds a
 * shared tracker link from the log helper's logger. The constructor passes all its arguments
 * unchanged to ListRequest.
 */
package app.jobs.events;

import app.solver.ViewUtils;

import data.Link;
import app.job.Persistence;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.ListRequest;
import app.request.TrackerNames;

import java.util.List;

import threading.ThreadType;

public final class JobPayloadEventsTracker extends ListRequest {

    public static final String queueName;
    public static final Link tracker;

    static {
        // Loads TrackerNames before the tracker is created.
        List defaults = TrackerNames.TRACKER_NAMES;
        queueName = "JobPayloadQueueEvents";
        Logger2 logger = LogHelper.getInstance();
        // The same logger object is passed as both of the first two arguments.
        tracker = ViewUtils.createLink(
                logger,
                logger,
                "Tracker",
                "JobPayloadQueueEvents");
    }

    /**
     * The tracker given here goes to ListRequest; the static tracker is not used by this
     * constructor.
     */
    public JobPayloadEventsTracker(String name, List items, Persistence persistence, ThreadType threadType, Link tracker) {
        super(name, items, persistence, threadType, tracker);
    }

}
