/*
 * Supplies the log tag "KeyValueRequester", taken from that class's simple name.
 */
package app.net.request;

public abstract class LogTags {
    public static final String TAG = KeyValueRequester.class.getSimpleName();
}
