/*
 * Holds only a name, and text prefixes it, so LogMarker("home") writes "marker home".
 */
package events;

/**
 * A marker (such as the screen that opened); it writes the waiting records and itself.
 */
public final class LogMarker extends LogEvent {
    public final String name;

    public LogMarker(String name) {
        this.name = name;
    }

    @Override
    public String text() {
        return "marker " + name;
    }
}
