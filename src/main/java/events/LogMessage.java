/*
 * text joins the severity's constant name, the tag and the message. For example, ("Cart", Error,
 * "failed") writes "Error Cart: failed".
 */
package events;

/**
 * A log line: tag, severity and message.
 */
public final class LogMessage extends LogEvent {

    /** Severities, from none to most detailed; the sinks switch on the ordinal. */
    public enum Severity {
        /**
         * Off has ordinal 0. Reordering these constants changes every ordinal the sinks switch on.
         */
        Off,
        Error,
        Warning,
        Info,
        Debug,
        Verbose
    }

    public final String tag;
    public final Severity level;
    public final String message;

    public LogMessage(String tag, Severity level, String message) {
        this.tag = tag;
        this.level = level;
        this.message = message;
    }

    @Override
    public String text() {
        return level + " " + tag + ": " + message;
    }
}
