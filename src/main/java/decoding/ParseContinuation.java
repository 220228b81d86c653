/*
 * Holds the state of a suspended ConversionSupport.convertBody call. The fields keep its locals
 * across the suspension. On resume, invokeSuspend calls convertBody again with null arguments and
 * this object.
 */
package decoding;

import content.ContentConfig;

import coroutineimpl.ContinuationImpl;

import java.nio.charset.Charset;

import state.StateHolder;

public final class ParseContinuation extends ContinuationImpl {

    /**
     * The instance that resume calls back into, which is separate from the saved decoder local.
     */
    public final ConversionSupport outer;
    public ConversionSupport decoder;
    public ContentConfig config;
    public Charset charset;
    public StateHolder converter;
    public Object body;
    public Object result;
    public int label;

    public ParseContinuation(ConversionSupport decoder, ContinuationImpl completion) {
        super(completion);
        this.outer = decoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // The sign bit marks the state machine as resumed.
        this.label |= 0x80000000;
        return this.outer.convertBody(null, null, null, null, this);
    }
}
