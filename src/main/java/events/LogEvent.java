package events;

/**
 * One event that the log sinks take: a message, a record or a marker.
 */
public abstract class LogEvent {
    /** The text a sink writes for this event. */
    public abstract String text();
}
