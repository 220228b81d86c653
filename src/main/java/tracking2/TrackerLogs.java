package tracking2;

import app.data.ViewModelLazy;
import app.logging2.Logger2;
import app.logging3.LogHelper;
import app.solver.ViewUtils;

public abstract class TrackerLogs {
    public static final ViewModelLazy logger;

    static {
        Logger2 instance = LogHelper.getInstance();
        // Created once when the class loads, from the shared LogHelper instance.
        logger = ViewUtils.createLogger(instance, instance, "Tracker", "MetaUtil");
    }
}
