/*
 * A flow that collects its source through an AddressHolder. The holder wraps the downstream
 * collector together with the config, charset, converter and typeInfo, so each upstream item
 * passes through it before reaching the collector.
 */
package decoding;

import content.ContentConfig;

import core.Unit;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.Continuation;

import flow.FlowCollector;
import flow.SideEffectFlow;
import flow.SourceFlow;

import java.nio.charset.Charset;

import state.StateHolder;

public final class TextDecodingFlow implements SideEffectFlow {

    public final SourceFlow source;
    public final ContentConfig config;
    public final Charset charset;
    public final StateHolder converter;
    public final Object typeInfo;

    public TextDecodingFlow(SourceFlow source, ContentConfig config, Charset charset, StateHolder converter, Object typeInfo) {
        this.source = source;
        this.config = config;
        this.charset = charset;
        this.converter = converter;
        this.typeInfo = typeInfo;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object object =
                this.source.collect(
                        new AddressHolder(collector, this.config, this.charset, this.converter, this.typeInfo),
                        continuation);
        // Passing on the suspension marker tells the caller that collection will finish later.
        // Otherwise the source has already completed, and the source's own result is replaced by
        // Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
