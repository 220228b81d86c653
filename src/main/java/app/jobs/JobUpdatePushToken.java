/*
 * ListRequest subclass for the JobUpdatePush queue. Its static block sets the queue name and
 * builds a tracker Link from the shared logger instance, while the constructor only forwards to
 * ListRequest.
 */
package app.jobs;

import app.solver.ViewUtils;

import data.Link;

import app.job.Persistence;

import app.logging2.Logger2;

import app.logging3.LogHelper;

import app.request.ListRequest;

import app.request.TrackerNames;

import java.util.List;

import threading.ThreadType;

public final class JobUpdatePushToken extends ListRequest {

    public static final String queueName;
    public static final Link tracker;

    static {
        // forces TrackerNames to initialize first
        List defaults = TrackerNames.TRACKER_NAMES;
        queueName = "JobUpdatePush";
        Logger2 logger = LogHelper.getInstance();
        tracker = ViewUtils.createLink(logger, logger, "Tracker", "JobUpdatePush");
    }

    /**
     * The tracker argument goes to ListRequest as given, and the static tracker field is not used
     * here.
     */
    public JobUpdatePushToken(String name, List<String> dependencies, Persistence persistence, ThreadType exec, Link tracker) {
        super(name, dependencies, persistence, exec, tracker);
    }

}
