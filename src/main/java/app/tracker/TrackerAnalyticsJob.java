package app.tracker;

import app.data.ViewModelLazy;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.LocationSettingsRequest;
import app.view.ViewUtils;

/**
 * Request type with one shared tracker, created once when the class initializes and named by the
 * analytics tracker name.
 */
public final class TrackerAnalyticsJob extends BaseRequest {
    public static final ViewModelLazy tracker;
    public static final String trackerName = LocationSettingsRequest.ANALYTICS_TRACKER_NAME;

    static {
        Logger2 logger = LogHelper.getInstance();
        // The same logger instance is passed twice, so both logging roles share one sink.
        tracker = ViewUtils.createTracker(logger, logger, "Tracker", trackerName);
    }

    public TrackerAnalyticsJob(String id, ViewModelLazy tracker) {
        super(id, tracker);
    }
}
