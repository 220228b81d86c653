/*
 * A ListRequest subclass with no behaviour of its own; its constructor passes all five arguments
 * to ListRequest unchanged. The static block sets JOB_NAME and builds TRACKER with
 * ViewUtils.createLink, passing the shared logger twice, the label "Tracker" and the job name.
 */
package app.referrer;

import app.solver.ViewUtils;

import app.job.Persistence;

import app.request.ListRequest;
import app.request.TrackerNames;

import data.Link;

import app.logging2.Logger2;
import app.logging3.LogHelper;

import threading.ThreadType;

import java.util.List;

public final class HuaweiReferrerJob extends ListRequest {
    public static final String JOB_NAME;
    public static final Object PLACEHOLDER = null;
    public static final Link TRACKER;

    public HuaweiReferrerJob(String httpMethod, List params, Persistence requestDispatcher, ThreadType mainThread, Link maybeQueueOrExecuteRequest) {
        super(httpMethod, params, requestDispatcher, mainThread, maybeQueueOrExecuteRequest);
    }

    static {
        // Touches the shared defaults so they are initialized first.
        List defaults = TrackerNames.TRACKER_NAMES;
        JOB_NAME = "JobHuaweiReferrer";
        Logger2 logger = LogHelper.getInstance();
        TRACKER = ViewUtils.createLink(logger, logger, "Tracker", JOB_NAME);
    }
}
