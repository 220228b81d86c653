/*
 * Alignment choices for placing content: centered, at the start, or at the end.
 */
package app.layout;

public enum Alignment2 {

    Center,
    Start,
    End,

}
