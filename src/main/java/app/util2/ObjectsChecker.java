/*
 * Offers static argument checks plus a few shared objects built once when the class loads.
 */
package app.util2;

import app.adapters.PlaceholderItem;

import app.handlers.MultiPurposeHandler;

import app.common.ResultConsumer;

public abstract class ObjectsChecker {
    /**
     * Kind 0, so run does nothing and toString returns EmptyRunnable.
     */
    public static final BackgroundTask emptyRunnable = new BackgroundTask(0);
    public static final MultiPurposeHandler objectPool = new MultiPurposeHandler(15);
    public static final ResultConsumer dispatcher = new ResultConsumer(15);
    public static final PlaceholderItem defaultFactory = new PlaceholderItem(16);

    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Zero and negatives fail; for value 0 and name count, the message reads count > 0 required
     * but it was 0.
     */
    public static void checkPositive(int value, String parameterName) {
        if (value <= 0) {
            throw new IllegalArgumentException(parameterName + " > 0 required but it was " + value);
        }
    }
}
