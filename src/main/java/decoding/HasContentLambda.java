/*
 * A two-argument suspend lambda that reports whether its value, cast to BodyConverter, is
 * non-null. Each invoke builds a fresh copy bound to its argument and runs the body once, without
 * suspending.
 */
package decoding;

import app.util.MiscUtils;

import conversion.BodyConverter;

import core.Unit;

import coroutineimpl.SuspendLambda;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.Continuation;

import functions.BinaryFunction;

public final class HasContentLambda extends SuspendLambda implements BinaryFunction {
    public Object value;

    public HasContentLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        HasContentLambda hasContentLambda = new HasContentLambda(2, continuation);
        hasContentLambda.value = p0;
        return hasContentLambda;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Continuation continuation = (Continuation) p1;
        // The cast throws ClassCastException when p0 is neither null nor a BodyConverter.
        return ((HasContentLambda) create((BodyConverter) p0, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        // The boolean is boxed to Boolean. A null value gives false, and any converter gives true.
        return ((BodyConverter) this.value) != null;
    }
}
