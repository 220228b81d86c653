package app.tracking;

import app.data.ViewModelLazy;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.TrackerNames;

import helpers.ViewUtils;

/**
 * Tracker request whose static key is built once per class load from the shared logger.
 */
public final class AnalyticsTracker extends BaseRequest {

    public static final String trackerName = TrackerNames.ANALYTICS;
    public static final ViewModelLazy trackerKey;

    static {
        Logger2 logger = LogHelper.getInstance();
        // The logger is passed twice and the label "Tracker" is paired with this class's tracker
        // name.
        trackerKey = ViewUtils.createLazy(logger, logger, "Tracker", trackerName);
    }

    public AnalyticsTracker(String name, ViewModelLazy lazy) {
        super(name, lazy);
    }
}
