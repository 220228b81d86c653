/*
 * Supplies a coroutine context element that receives exceptions no coroutine handled; DEFAULT is
 * one shared instance registered under the CoroutineExceptionHandler key.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

// Swallows uncaught coroutine exceptions.
class ExceptionHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler
{
    override fun handleException(context: CoroutineContext, exception: Throwable)
    {
        val isException = exception is Exception
    }

    companion object {
        val DEFAULT = ExceptionHandler(CoroutineExceptionHandler)
    }
}
