/*
 * Unchecked exception that carries a message and an optional cause, so callers need not declare
 * it.
 */
package app.encoding;

public final class EncodingException extends RuntimeException {

    public EncodingException(String message) {
        super(message);
    }

    public EncodingException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
