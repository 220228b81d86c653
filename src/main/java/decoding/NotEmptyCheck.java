/*
 * A two-argument suspend lambda that tests its bound value together with a channel. Copies made by
 * create share the same channel, and each invoke runs the body once without suspending.
 */
package decoding;

import app.util.MiscUtils;

import core.Unit;

import coroutineimpl.SuspendLambda;

import coroutineintrinsics.CoroutineSingletons;

import coroutines.Continuation;

import functions.BinaryFunction;

import io.ktor.utils.io.s_2;

public final class NotEmptyCheck extends SuspendLambda implements BinaryFunction {
    public final s_2 channel;
    public Object value;

    public NotEmptyCheck(s_2 channel, Continuation completion) {
        super(2, completion);
        this.channel = channel;
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        NotEmptyCheck notEmptyCheck = new NotEmptyCheck(this.channel, continuation);
        notEmptyCheck.value = p0;
        return notEmptyCheck;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Continuation continuation = (Continuation) p1;
        return ((NotEmptyCheck) create(p0, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        MiscUtils.throwIfFailure(obj);
        // The result is false only when value is null and o() returns false. For example, a null
        // value with o() false gives !(true && true), which is false. A non-null value gives true
        // without calling o().
        return !(this.value == null && !((io.ktor.utils.io.n_2) this.channel).o());
    }
}
