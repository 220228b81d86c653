/*
 * Four logging levels, with NONE first and BODY last in declaration order.
 */
package logging;

public enum LogLevel2 {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
