package app.tracking2;

import common.Tracker;
import config.LogConfig;
import core.TrackerFactory;
import app.job.Persistence;
import app.logging3.LogHelper;
import app.request.ListRequest;
import request.RequestDefaults;
import threading.ThreadType;

import java.util.List;

/**
 * A list request that passes every argument unchanged to ListRequest.
 */
public final class JobMetaReferrerTracker extends ListRequest {

    public static final String jobName;

    public static final Tracker tracker;

    static {
        // The list read here is never used, but the read still forces RequestDefaults to be
        // initialised before this class finishes loading.
        List defaults = RequestDefaults.defaultList;
        jobName = "JobMetaReferrer";
        LogConfig config = LogHelper.getInstance();
        // Built once per class load and shared, since it is static and final; the constructor's
        // tracker argument is a separate instance.
        tracker = TrackerFactory.create(config, config, "Tracker", "JobMetaReferrer");
    }

    public JobMetaReferrerTracker(String id, List data, Persistence jobHandler, ThreadType threadMode,
            Tracker tracker) {
        super(id, data, jobHandler, threadMode, tracker);
    }
}
