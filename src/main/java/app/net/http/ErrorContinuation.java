/*
 * Keeps a `SessionScope` and a `Throwable` across a suspension of `RequestRunner.run`.
 * `invokeSuspend` stores the resumed value and then calls `run` again with this object.
 */
package app.net.http;

import continuations.ContinuationCallback;

import runner.RequestRunner;

import session.SessionScope;

import suspending.SuspendContinuation;

public final class ErrorContinuation extends SuspendContinuation {
    public SessionScope L$0;
    public Throwable L$1;
    public Object result;
    public int label;

    public ErrorContinuation(ContinuationCallback continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in the sign bit leaves the low bits of `label` untouched.
        this.label |= Integer.MIN_VALUE;
        return RequestRunner.run(null, null, null, this);
    }
}
