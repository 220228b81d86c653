/*
 * Exception with a fixed message that carries a numeric code parsed from the given text, or 0 when
 * that text is null or not an integer.
 */
package app.codec;

public final class ServiceUnavailableException extends Exception {
    public final int code;

    public ServiceUnavailableException(String variable) {
        super("Service Unavailable");
        int code;
        try {
            code = Integer.parseInt(variable);
        } catch (NumberFormatException ignored) {
            code = 0;
        }
        this.code = code;
    }
}
