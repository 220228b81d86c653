/*
 * Holds the state of a suspended ConversionSupport.readBody call. Its fields keep the channel,
 * charset and body across the suspension. On resume, invokeSuspend calls readBody again with null
 * arguments and this object.
 */
package decoding;

import coroutineimpl.ContinuationImpl;

import io.ktor.utils.io.s_2;

import java.nio.charset.Charset;

public final class ReadTextContinuation extends ContinuationImpl {

    public final ConversionSupport outer;
    public ConversionSupport decoder;
    public s_2 channel;
    public Charset charset;
    public Object body;
    public Object result;
    public int label;

    public ReadTextContinuation(ConversionSupport decoder, ContinuationImpl completion) {
        super(completion);
        this.outer = decoder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.result = obj;
        // The sign bit marks the state machine as resumed.
        this.label |= 0x80000000;
        return this.outer.readBody(null, null, null, this);
    }
}
