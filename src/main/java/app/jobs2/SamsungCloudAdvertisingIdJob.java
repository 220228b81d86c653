package app.jobs2;

import app.job.Persistence;

import logging.AppLogger;
import app.logging3.LogHelper;

import app.request.JobDefaults;
import app.request.ListRequest;

import threading.ThreadType;

import trackers.TrackerFactory;

import tracking.TrackerHandle;

import java.util.List;

public final class SamsungCloudAdvertisingIdJob extends ListRequest {

    public static final String jobName;

    public static final TrackerHandle jobTracker;

    static {
        List defaults = JobDefaults.items;
        jobName = "JobSamsungCloudAdvertisingId";
        AppLogger logger = LogHelper.get();
        // The tracker is registered under the same name as jobName, and both are fixed once, when
        // the class is first loaded.
        jobTracker = TrackerFactory.create(logger, logger, "Tracker", "JobSamsungCloudAdvertisingId");
    }

    /**
     * Passes every argument to ListRequest unchanged.
     */
    public SamsungCloudAdvertisingIdJob(String builder, List buf, Persistence action, ThreadType lock, TrackerHandle receiver) {
        super(builder, buf, action, lock, receiver);
    }
}
