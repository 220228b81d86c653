package tracking;

import helpers.ViewUtils;

import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.TrackerConstants;
import app.data.ViewModelLazy;

/**
 * Request type for error tracking, named by the shared error tracker constant.
 */
public final class ErrorTracker extends BaseRequest {

    public static final String trackerName = TrackerConstants.ERROR_TRACKER_NAME;

    public ErrorTracker(String str, ViewModelLazy lazy) {
        super(str, lazy);
    }

    public static final ViewModelLazy tracker;

    static {
        Logger2 logger2 = LogHelper.getInstance();
        ViewModelLazy lazy;
        lazy = ViewUtils.createLazy(logger2, logger2, "Tracker", trackerName);
        tracker = lazy;
    }
}
