/*
 * Holds two strings, the request parameters and a result for `KeyValueRequester.send` between
 * suspensions. `invokeSuspend` records the value, flags `label` and re-enters `send`.
 */
package app.net.request;

import suspending.SuspendContinuation;

public final class KeyValueRequestContinuation extends SuspendContinuation {
    public String L$0;
    public String L$1;
    public RequestParams L$2;
    public RequestResult L$3;
    public Object result;
    public int label;

    public final KeyValueRequester this$0;

    public KeyValueRequestContinuation(KeyValueRequester this$0, SuspendContinuation Completion) {
        super(Completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.send(null, null, null, this);
    }
}
