/*
 * Carries the payload, the open `HttpURLConnection` and two untyped values of
 * `HttpRequester.execute` across suspensions. `invokeSuspend` records the resumed value, sets the
 * top bit of `label` and re-enters `execute` on the owning requester.
 */
package app.net.http;

import java.net.HttpURLConnection;

import payload.RequestPayload;

import suspending.SuspendContinuation;

public final class HttpRequestContinuation extends SuspendContinuation {
    public Object L$0;
    public Object L$1;
    public RequestPayload L$2;
    public HttpURLConnection L$3;
    public Object result;
    public int label;

    public final HttpRequester this$0;

    public HttpRequestContinuation(HttpRequester this$0, SuspendContinuation Completion) {
        super(Completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Null stands in the first parameter; only this continuation object is passed.
        return this.this$0.execute(null, this);
    }
}
