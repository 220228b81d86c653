/*
 * Keeps one lazily created Logger2 shared through getInstance, and formats invalid-parameter
 * messages.
 */
package app.logging3;

import data.Link;
import app.logging2.Logger2;

public abstract class LogHelper {
    public static Logger2 logger = null;
    public static final Object lock = new Object();

    /**
     * Checks once without the lock and again inside it, so concurrent first calls build only one
     * Logger2, created with loggingChecked and forceLogging both off.
     */
    public static Logger2 getInstance() {
        if (logger == null) {
            synchronized (lock) {
                if (logger == null) {
                    Logger2 l = new Logger2();
                    l.loggingChecked = false;
                    l.forceLogging = false;
                    logger = l;
                }
            }
        }
        return logger;
    }

    /**
     * For method "load" and parameter "id", this logs "load failure, parameter 'id' is invalid" on
     * the given Link at level 5.
     */
    public static void logInvalidParameter(Link l, String method, String parameter) {
        String suffix = "' is invalid";
        String prefix = method + " failure, parameter '";
        String detail = parameter + suffix;
        l.log(5, prefix + detail);
    }
}
