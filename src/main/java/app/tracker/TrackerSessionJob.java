package app.tracker;

import app.data.ViewModelLazy;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.LocationSettingsRequest;
import app.view.ViewUtils;

/**
 * Request type with one shared tracker, created once when the class initializes and named by the
 * session tracker name.
 */
public final class TrackerSessionJob extends BaseRequest {
    public static final ViewModelLazy tracker;
    public static final String trackerName = LocationSettingsRequest.SESSION_TRACKER_NAME;

    static {
        Logger2 logger = LogHelper.getInstance();
        // The same logger fills both logger parameters of the tracker.
        tracker = ViewUtils.createTracker(logger, logger, "Tracker", trackerName);
    }

    public TrackerSessionJob(String id, ViewModelLazy tracker) {
        super(id, tracker);
    }
}
