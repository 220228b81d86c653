package app.transport;

import io.ably.lib.types.AblyException;
import io.ably.lib.types.ErrorInfo;

public interface ResponseHandler {

    /**
     * Turns a response, or its error, into a result object, or throws AblyException.
     */
    Object handleResponse(final HttpResponse response, final ErrorInfo error) throws AblyException;
}
