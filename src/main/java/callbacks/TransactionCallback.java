/*
 * Logs a call's response or error and does nothing else.
 */
package callbacks;

import app.core.AppUtils;
import app.session.ResponseCallback;

/**
 * Answer to a loyalty transaction call that needs no follow-up (kind 14: the cancel of a pending
 * Mukafaa transaction when the cart expires): the outcome is only logged.
 */
public final class TransactionCallback implements ResponseCallback {
    /**
     * kind is stored and exposed, but neither callback reads it, so every kind behaves the same.
     */
    public final int kind;

    public TransactionCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object response) {
        AppUtils.logObject(response);
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
    }
}
