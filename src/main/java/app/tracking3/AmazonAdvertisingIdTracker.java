package app.tracking3;

import app.solver.ViewUtils;

import app.job.Persistence;

import app.request.ListRequest;
import app.request.JobDefaults;

import java.util.List;

import common.TaggedLogger;

import app.logging2.Logger2;

import app.logging3.LogHelper;

import threading.ThreadType;

/**
 * List-request tracker whose constants hold its job id and a tagged logger named after that id.
 */
public final class AmazonAdvertisingIdTracker extends ListRequest {

    public static final TaggedLogger TAG;

    public static final String jobId;

    static {
        // reads JobDefaults so that it is initialised first
        final List defaultDestinations = JobDefaults.DESTINATIONS;
        jobId = "JobAmazonAdvertisingId";
        final Logger2 logger = LogHelper.getInstance();
        // The same logger is passed for both logger arguments, and the job id serves as the tag.
        TAG = ViewUtils.createTagged(logger, logger, "Tracker", "JobAmazonAdvertisingId");
    }

    public AmazonAdvertisingIdTracker(final String jobId,
                               final List destinations,
                               final Persistence state,
                               final ThreadType threadType,
                               final TaggedLogger tracker
    ) {
        // All arguments pass straight through; the static jobId is not applied here.
        super(jobId, destinations, state, threadType, tracker);
    }

}
