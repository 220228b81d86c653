/*
 * Three severity levels, declared in the order INFO, WARNING, ERROR.
 */
package app.core;

public enum MessageSeverity {

    INFO,
    WARNING,
    ERROR
}
