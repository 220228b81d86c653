@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.qr.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine takes two arguments, scope and continuation. create copies name and store into a
 * fresh instance for each run.
 */
class QrOptionsCoroutine(val name : String, val store: ImageRequest, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Any?>, Any?>
{
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit>
    {
        return QrOptionsCoroutine(this.name, this.store, completion)
    }
    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any?
    {
        return ((this.create(p1, p2) as QrOptionsCoroutine).invokeSuspend(Result.success<Any?>(Unit)))
    }
    override fun invokeSuspend(result: Result<Any?>): Any?
    {
        // Reading the lazy options here forces their initialization on the first run.
        return F2.b_2(C2.a_2(name), (store.lazyOptions as Lazy<*>).value as F2.d_2)
    }

}
