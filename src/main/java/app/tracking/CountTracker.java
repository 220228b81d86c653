/*
 * Persistent request subclass for the count tracker whose constructor passes name, list and link
 * straight to PersistentIoRequest.
 */
package app.tracking;

import data.Link;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.PersistentIoRequest;
import app.request.TrackerNames;

import app.solver.ViewUtils;

import java.util.List;

public final class CountTracker extends PersistentIoRequest {

    public static final String trackerName = TrackerNames.COUNT;
    public static final Link trackerKey;

    static {
        Logger2 logger = LogHelper.getInstance();
        // Built once at class load; the same logger instance fills both logger arguments.
        trackerKey = ViewUtils.createLink(logger, logger, "Tracker", trackerName);
    }

    public CountTracker(String name, List list, Link lazy) {
        super(name, list, lazy);
    }
}
