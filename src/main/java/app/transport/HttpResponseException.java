/*
 * Passes the cause and ErrorInfo to AblyException unchanged.
 */
package app.transport;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;

import java.util.HashMap;

/**
 * AblyException that can carry response headers.
 */
public final class HttpResponseException extends AblyException {

    /**
     * Error response headers.
     */
    public HashMap headers;
    private static final long serialVersionUID = 1L;

    /**
     * The headers field is not set here and stays null until a caller assigns it.
     */
    public HttpResponseException(final Throwable throwable, final ErrorInfo errorInfo) {
        super(throwable, errorInfo);
    }
}
