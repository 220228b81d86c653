/*
 * Creates one shared Link when the class loads, using the LogHelper logger in both roles and
 * tagged with Tracker.
 */
package app.tracking4;

import data.Link;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.solver.ViewUtils;

public abstract class TrackerHolder {

    public static final Link tracker;


    static {
        Logger2 instance = LogHelper.getInstance();

        tracker = ViewUtils.createLink(instance, instance, "Tracker", "SamsungUtil");

    }
}
