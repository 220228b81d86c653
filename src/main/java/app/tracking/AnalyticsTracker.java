/*
 * Request subclass for the analytics tracker whose constructor passes name and link straight to
 * BaseRequest.
 */
package app.tracking;

import data.Link;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.TrackerNames;

import app.solver.ViewUtils;

public final class AnalyticsTracker extends BaseRequest {

    public static final String trackerName = TrackerNames.ANALYTICS;
    public static final Link trackerKey;

    static {
        Logger2 logger = LogHelper.getInstance();
        // trackerKey is built once, at class load, from the shared logger, the label Tracker and
        // the tracker name.
        trackerKey = ViewUtils.createLink(logger, logger, "Tracker", trackerName);
    }

    public AnalyticsTracker(String name, Link lazy) {
        super(name, lazy);
    }
}
