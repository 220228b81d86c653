/*
 * Defines the crash tracker request named by TrackerNames.CRASH, with a static tracker Link built
 * at class load from the LogHelper logger; the constructor forwards its id and tracker to
 * BaseRequest.
 */
package app.tracker;

import data.Link;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.BaseRequest;
import app.request.TrackerNames;
import app.solver.ViewUtils;

public final class TrackerCrashJob extends BaseRequest {
    public static final Link tracker;
    public static final String trackerName = TrackerNames.CRASH;

    static {
        Logger2 logger = LogHelper.getInstance();
        tracker = ViewUtils.createLink(logger, logger, "Tracker", trackerName);
    }

    public TrackerCrashJob(String id, Link tracker) {
        super(id, tracker);
    }
}
