package app.logging;

/**
 * Output destination for log records.
 */
public abstract class LogSink {
    /**
     * Error may be null when the record carries no throwable.
     */
    public abstract void log(LogLevel2 level, String tag, String message, Throwable error);
}
