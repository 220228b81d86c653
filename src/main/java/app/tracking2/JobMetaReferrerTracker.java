package app.tracking2;

import data.Link;
import app.logging2.Logger2;
import app.solver.ViewUtils;
import app.job.Persistence;
import app.logging3.LogHelper;
import app.request.ListRequest;
import app.request.TrackerNames;
import threading.ThreadType;

import java.util.List;

/**
 * A list request that passes every argument unchanged to ListRequest.
 */
public final class JobMetaReferrerTracker extends ListRequest {

    public static final String jobName;

    public static final Link tracker;

    static {
        // The list read here is never used, but the read still forces TrackerNames to be
        // initialised before this class finishes loading.
        List defaults = TrackerNames.TRACKER_NAMES;
        jobName = "JobMetaReferrer";
        Logger2 config = LogHelper.getInstance();
        // Built once per class load and shared, since it is static and final; the constructor's
        // tracker argument is a separate instance.
        tracker = ViewUtils.createLink(config, config, "Tracker", "JobMetaReferrer");
    }

    public JobMetaReferrerTracker(String id, List data, Persistence jobHandler, ThreadType threadMode,
            Link tracker) {
        super(id, data, jobHandler, threadMode, tracker);
    }
}
