package app.logging;

import java.util.List;

/**
 * Logging configuration: the level and the handlers that receive records.
 */
public final class LoggerSettings {
    /**
     * Volatile so a level change made on one thread is seen by loggers on other threads.
     */
    public volatile LogLevel2 level;
    public volatile List handlers;
}
