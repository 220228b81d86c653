/*
 * Two final strings, set once by the constructor; subclasses choose the values.
 */
package app.identity;

public abstract class StringPair {
    public final String primary;
    public final String secondary;

    public StringPair(String primary, String secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
