/*
 * RequestExecutor.JsonCallback calls exactly one of these per request: onSuccess with a JSONObject
 * or an empty string, onError with a JSONObject or a Throwable.
 */
package network;

import okhttp3.Headers;

/**
 * Answer of a request whose caller also reads the response headers (the content and menu
 * downloads keep Last-Modified): onSuccess gets the headers and the parsed body, onError the error
 * body or the exception.
 */
public interface ApiCallback {
    void onSuccess(Headers headers, Object response);

    void onError(Object error);
}
