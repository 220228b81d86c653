/*
 * A StringPair whose first constructor fixes primary to "Unknown".
 */
package app.identity;

public final class LogLevel2 extends StringPair {

    public LogLevel2(String secondary, int mask) {
        // If the mask has the bit with value 2 set (e.g. mask 3), secondary also becomes
        // "Unknown".
        super("Unknown", (mask & 2) != 0 ? "Unknown" : secondary);
    }

    public LogLevel2(String primary, String secondary) {
        super(primary, secondary);
    }
}
