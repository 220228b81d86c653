/*
 * Direction choice for a layout: horizontal or vertical.
 */
package app.layout;

public enum Orientation {

    Horizontal,
    Vertical,

}
