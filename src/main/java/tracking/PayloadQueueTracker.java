/*
 * List-backed request whose instances forward name, list, persistence, thread type and Link to
 * ListRequest. Class loading builds the static queueTracker Link from the LogHelper logger, passed
 * twice, and "Tracker".
 */
package tracking;

import app.solver.ViewUtils;

import app.job.Persistence;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.ListRequest;
import app.request.TrackerNames;
import data.Link;

import java.util.List;

import threading.ThreadType;

public final class PayloadQueueTracker extends ListRequest {

    public static final String queueName;

    static {
        List list = TrackerNames.TRACKER_NAMES;
        queueName = "JobPayloadQueueClicks";
    }

    public PayloadQueueTracker(String str, List collection, Persistence persistence, ThreadType threadType, Link lazy) {
        super(str, collection, persistence, threadType, lazy);
    }

    public static final Link queueTracker;

    static {
        Logger2 logger2 = LogHelper.getInstance();
        Link lazy;
        lazy = ViewUtils.createLink(logger2, logger2, "Tracker", queueName);
        queueTracker = lazy;
    }
}
