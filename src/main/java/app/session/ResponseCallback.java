/*
 * Both methods take a plain Object, so each implementation casts the value itself.
 */
package app.session;

/**
 * Answer of one API request: onSuccess gets the response body, onError the error body or the
 * exception that stopped the request.
 */
public interface ResponseCallback {

    void onSuccess(Object response);

    void onError(Object error);
}
