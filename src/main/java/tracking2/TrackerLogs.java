/*
 * Holds one Link, built once when the class loads from the LogHelper logger, passed twice, plus
 * the tags "Tracker" and "MetaUtil".
 */
package tracking2;

import data.Link;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.solver.ViewUtils;

public abstract class TrackerLogs {
    public static final Link logger;

    static {
        Logger2 instance = LogHelper.getInstance();
        logger = ViewUtils.createLink(instance, instance, "Tracker", "MetaUtil");
    }
}
