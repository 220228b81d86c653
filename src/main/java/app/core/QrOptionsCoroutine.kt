/*
 * Implements a (CoroutineScope) -> Any? suspend block on the coroutine runtime's internal
 * SuspendLambda, which the file-level suppression makes reachable. invoke makes a fresh copy bound
 * to the caller's continuation and runs it once. invokeSuspend builds a QR drawable for name from
 * options held lazily in store.secondary. It never suspends, so the drawable returns directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.crashlytics.util.ImageRequest
import com.github.alexzhirkevich.customqrgenerator.QrData
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.QrVectorOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class QrOptionsCoroutine(val name : String, val store: ImageRequest, completion: Continuation<*>?) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Any?>, Any?>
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
        // store.secondary must be a Lazy of QrVectorOptions; its first read here runs the
        // initializer.
        return QrCodeDrawable(QrData.Text(name), (store.secondary as Lazy<*>).value as QrVectorOptions)
    }

}
