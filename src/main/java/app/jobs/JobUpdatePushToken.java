package app.jobs;

import app.util.ViewUtils;

import app.data.ViewModelLazy;

import app.job.Persistence;

import app.logging2.Logger2;

import app.logging3.LogHelper;

import app.request.ListRequest;

import app.request.RequestDefaults;

import java.util.List;

import threading.ThreadType;

/**
 * List request bound to the "JobUpdatePush" queue, with one shared class-level tracker.
 */
public final class JobUpdatePushToken extends ListRequest {

    public static final String queueName;
    public static final ViewModelLazy tracker;

    static {
        // forces RequestDefaults to initialize first
        List defaults = RequestDefaults.values;
        // The queue name differs from the class name; the tracker is tagged with the same string.
        queueName = "JobUpdatePush";
        Logger2 logger = LogHelper.getInstance();
        tracker = ViewUtils.create(logger, logger, "Tracker", "JobUpdatePush");
    }

    /**
     * All arguments go straight to ListRequest; this class adds no per-instance state.
     */
    public JobUpdatePushToken(String name, List<String> dependencies, Persistence persistence, ThreadType exec, ViewModelLazy tracker) {
        super(name, dependencies, persistence, exec, tracker);
    }

}
