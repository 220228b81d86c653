package tracking;

import helpers.ViewUtils;

import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.TrackerConstants;
import app.data.ViewModelLazy;

/**
 * Request type for event tracking, named by the shared event tracker constant.
 */
public final class EventTracker extends BaseRequest {

    public static final String trackerName = TrackerConstants.EVENT_TRACKER_NAME;

    public EventTracker(String str, ViewModelLazy lazy) {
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
