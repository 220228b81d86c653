package app.jobs.events;

import utils.ViewUtils;

import app.data.ViewModelLazy;
import app.job.Persistence;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.ListRequest;
import app.request.RequestDefaults;

import java.util.List;

import threading.ThreadType;

/**
 * List request bound to the "JobPayloadQueueEvents" queue; every instance passes its own tracker
 * to ListRequest rather than the static one.
 */
public final class JobPayloadEventsTracker extends ListRequest {

    public static final String queueName;
    public static final ViewModelLazy tracker;

    static {
        // Loads RequestDefaults before the tracker is created.
        List defaults = RequestDefaults.defaultList;
        queueName = "JobPayloadQueueEvents";
        Logger2 logger = LogHelper.getInstance();
        // The same logger is passed for both logger arguments, and the tracker label matches
        // queueName.
        tracker = ViewUtils.createTracker(
                logger,
                logger,
                "Tracker",
                "JobPayloadQueueEvents");
    }

    public JobPayloadEventsTracker(String name, List items, Persistence persistence, ThreadType threadType, ViewModelLazy tracker) {
        super(name, items, persistence, threadType, tracker);
    }

}
