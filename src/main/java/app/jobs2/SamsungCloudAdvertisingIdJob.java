/*
 * Gives a `ListRequest` a fixed job name and a tracker link built from the shared logger. The
 * constructor passes all five arguments unchanged to the superclass.
 */
package app.jobs2;

import app.job.Persistence;

import app.logging2.Logger2;
import app.logging3.LogHelper;

import app.request.TrackerNames;
import app.request.ListRequest;

import threading.ThreadType;

import app.solver.ViewUtils;

import data.Link;

import java.util.List;

public final class SamsungCloudAdvertisingIdJob extends ListRequest {

    public static final String jobName;

    public static final Link jobTracker;

    static {
        List defaults = TrackerNames.TRACKER_NAMES;
        jobName = "JobSamsungCloudAdvertisingId";
        Logger2 logger = LogHelper.getInstance();
        // The same logger instance fills both logger parameters of `createLink`.
        jobTracker = ViewUtils.createLink(logger, logger, "Tracker", "JobSamsungCloudAdvertisingId");
    }

    public SamsungCloudAdvertisingIdJob(String builder, List buf, Persistence action, ThreadType lock, Link receiver) {
        super(builder, buf, action, lock, receiver);
    }
}
