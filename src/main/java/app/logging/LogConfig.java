package app.logging;

/**
 * Default configuration for the logging system.
 */
public abstract class LogConfig {
    /**
     * Starting at the lowest severity means no level is filtered out by default.
     */
    public static final LogLevel2 defaultLevel = LogLevel2.Verbose;
}
