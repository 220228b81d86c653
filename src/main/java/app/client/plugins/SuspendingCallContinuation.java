/*
 * Resumes PluginClient.execute. invokeSuspend stores the result, sets the top bit of label, then
 * calls execute again with null and itself.
 */
package app.client.plugins;

import coroutines.ContinuationBase;

public final class SuspendingCallContinuation extends ContinuationBase {
    public final PluginClient owner;
    public int label;
    public Object result;

    public SuspendingCallContinuation(PluginClient converter, ContinuationBase continuation) {
        super(continuation);
        this.owner = converter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
