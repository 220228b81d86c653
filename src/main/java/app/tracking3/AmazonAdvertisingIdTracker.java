/*
 * ListRequest subclass for the job named JobAmazonAdvertisingId, with a logging tag created once
 * when the class initialises.
 */
package app.tracking3;

import app.solver.ViewUtils;

import app.job.Persistence;

import app.request.ListRequest;
import app.request.TrackerNames;

import java.util.List;

import data.Link;

import app.logging2.Logger2;

import app.logging3.LogHelper;

import threading.ThreadType;

public final class AmazonAdvertisingIdTracker extends ListRequest {

    public static final Link TAG;

    public static final String jobId;

    static {
        // reads TrackerNames so that it is initialised first
        final List defaultDestinations = TrackerNames.TRACKER_NAMES;
        jobId = "JobAmazonAdvertisingId";
        // The same logger instance fills both of createLink's first two arguments.
        final Logger2 logger = LogHelper.getInstance();
        TAG = ViewUtils.createLink(logger, logger, "Tracker", "JobAmazonAdvertisingId");
    }

    public AmazonAdvertisingIdTracker(final String jobId,
                               final List destinations,
                               final Persistence state,
                               final ThreadType threadType,
                               final Link tracker
    ) {
        // The jobId parameter shadows the static field, so the caller's value, not the constant,
        // reaches ListRequest, along with the other arguments unchanged.
        super(jobId, destinations, state, threadType, tracker);
    }

}
