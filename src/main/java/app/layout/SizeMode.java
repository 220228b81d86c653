/*
 * Sizing choice: wrap the content or expand to fill space.
 */
package app.layout;

public enum SizeMode {

    Wrap,
    Expand,

}
