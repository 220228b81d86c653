/*
 * Sink for single log lines. Its logger field is implicitly static and final, and is shared by all
 * implementers.
 */
package logging;

import support.DefaultHandler;

public interface MessageLogger {
    public void log(String message);

    public DefaultHandler logger = new DefaultHandler(8);
}
