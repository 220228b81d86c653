package app.tracking;

import app.data.ViewModelLazy;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.request.PersistentIoRequest;
import app.request.TrackerNames;

import helpers.ViewUtils;

import java.util.List;

/**
 * Persistent IO tracker for counts; its static key is built once when the class loads.
 */
public final class CountTracker extends PersistentIoRequest {

    public static final String trackerName = TrackerNames.COUNT;
    public static final ViewModelLazy trackerKey;

    static {
        Logger2 logger = LogHelper.getInstance();
        // Same lazy key construction as the other trackers, differing only in the tracker name.
        trackerKey = ViewUtils.createLazy(logger, logger, "Tracker", trackerName);
    }

    public CountTracker(String name, List list, ViewModelLazy lazy) {
        super(name, list, lazy);
    }
}
