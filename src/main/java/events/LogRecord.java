/*
 * Holds only a name, and text prefixes it, so LogRecord("tap") writes "record tap".
 */
package events;

/**
 * A record that gives context to the next message the sink writes (an action of the user, a
 * lifecycle step); records wait in the sink's queue until a message or a marker is written.
 */
public final class LogRecord extends LogEvent {
    public final String name;

    public LogRecord(String name) {
        this.name = name;
    }

    @Override
    public String text() {
        return "record " + name;
    }
}
