/*
 * Keeps a `LogHub` across a suspension of `LogHub.fetch`. `invokeSuspend` stores the resumed value
 * and calls `fetch` again on the owner.
 */
package app.net.request;

import suspending.SuspendContinuation;

public final class FetchContinuation extends SuspendContinuation {
    public LogHub L$0;
    public Object result;
    public int label;

    public final LogHub this$0;

    public FetchContinuation(LogHub this$0, SuspendContinuation Completion) {
        super(Completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
