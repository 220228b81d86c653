/*
 * Gathers the tracker names as compile-time constants plus one ordered list of job names; the list
 * is read-only, so add or set on it throws UnsupportedOperationException, and the private
 * constructor leaves the class with static members only.
 */
package app.request;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Names of the attribution tracker's jobs and trackers. Each job class reads TRACKER_NAMES in its
 * static block, which loads this class first.
 */
public final class TrackerNames {
    public static final String ANALYTICS = "TrackerAnalytics";
    public static final String BATCH = "TrackerBatch";
    public static final String COUNT = "TrackerCount";
    public static final String DURATION = "TrackerDuration";
    public static final String ERROR = "TrackerError";
    public static final String EVENT = "TrackerEvent";
    public static final String CRASH = "TrackerCrash";
    public static final String SESSION = "TrackerSession";
    /**
     * The same constant closes TRACKER_NAMES, so changing it also changes the last job in the
     * list.
     */
    public static final String PAYLOAD_QUEUE = "JobPayloadQueue";

    /** The install-tracking jobs in the order the tracker queues them. */
    public static final List<String> TRACKER_NAMES = Collections.unmodifiableList(Arrays.asList(
            "JobHuaweiReferrer", "JobMetaReferrer", "JobAmazonAdvertisingId", "JobSamsungCloudAdvertisingId",
            "JobInstall", "JobUpdateInstall", "JobPayloadQueueTokens", "JobUpdatePush",
            "JobPayloadQueueIdentityLinks", "JobPayloadQueueUpdates", "JobPayloadQueueEvents",
            "JobPayloadQueueClicks", PAYLOAD_QUEUE));

    private TrackerNames() {
    }
}
