/*
 * Request type for the error tracker name. Loading the class builds the static tracker Link from
 * the LogHelper logger, passed twice, plus "Tracker" and TrackerNames.ERROR; instances forward
 * their name and Link to BaseRequest.
 */
package tracking;

import app.solver.ViewUtils;

import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.TrackerNames;
import data.Link;

public final class ErrorTracker extends BaseRequest {

    public static final String trackerName = TrackerNames.ERROR;

    public ErrorTracker(String str, Link lazy) {
        super(str, lazy);
    }

    public static final Link tracker;

    static {
        Logger2 logger2 = LogHelper.getInstance();
        Link lazy;
        lazy = ViewUtils.createLink(logger2, logger2, "Tracker", trackerName);
        tracker = lazy;
    }
}
