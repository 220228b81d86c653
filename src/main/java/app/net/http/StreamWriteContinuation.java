/*
 * Keeps an `OutputStream` across a suspension of `StreamWriter.write`. `invokeSuspend` stores the
 * resumed value and calls `write` again with this object.
 */
package app.net.http;

import java.io.IOException;
import java.io.OutputStream;

import continuations.ContinuationCallback;

import suspending.SuspendContinuation;

public final class StreamWriteContinuation extends SuspendContinuation {
    public OutputStream L$0;
    public Object result;
    public int label;

    public StreamWriteContinuation(ContinuationCallback continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) throws IOException {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return StreamWriter.write(null, null, null, this);
    }
}
