/*
 * Holds the state of a suspended EmittingCollector.emit call, so that emit can continue where it
 * stopped. On each resume, invokeSuspend stores the result, flags the label and calls emit again
 * with this object.
 */
package decoding;

import collecting.EmittingCollector;

import coroutineimpl.ContinuationImpl;

import coroutines.Continuation;

import flow.FlowCollector;

public final class EmitContinuation extends ContinuationImpl {

    public final EmittingCollector upstream;
    public FlowCollector collector;
    public Object result;
    /**
     * State-machine position; invokeSuspend sets its sign bit on every resume.
     */
    public int label;

    public EmitContinuation(EmittingCollector upstream, Continuation completion) {
        super(completion);
        this.upstream = upstream;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the state machine as resumed.
        this.label |= 0x80000000;
        return this.upstream.emit(null, this);
    }
}
