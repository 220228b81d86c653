package app.logging;

/**
 * Log severity levels, ordered from most verbose to most severe.
 *
 * The default configuration uses {@link #Verbose}.
 */
public enum LogLevel2 {
    /**
     * Detailed diagnostic information.
     */
    Verbose,

    /**
     * Debug information for troubleshooting.
     */
    Debug,

    /**
     * General informational messages about application state.
     */
    Info,

    /**
     * Unexpected conditions that are still recoverable.
     */
    Warn,

    /**
     * Error events that prevent a specific operation from completing.
     */
    Error,

    /**
     * Critical failures.
     */
    Assert
}
