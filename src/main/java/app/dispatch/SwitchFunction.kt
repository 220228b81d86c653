/*
 * Wraps a zero-argument function, and kind decides what comes back: the result as-is, Unit, a list
 * copy of an iterable, or a list cast where an SSL peer-verification failure becomes an empty
 * list.
 */
package app.dispatch

import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda

// Wraps another function; `kind` selects how its result is passed on.
class SwitchFunction(
        @JvmField val kind: Int,
        function: Function0<*>
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The wrapped function must be a Lambda, or construction throws.
     */
    @JvmField
    val delegate: Lambda<*> = function as Lambda<*>

    override fun invoke(): Any? =
            when (kind) {
                0 -> (delegate as Function0<*>).invoke()
                1 -> (delegate as Function0<*>).invoke()
                2 -> {
                    (delegate as Function0<*>).invoke()
                    Unit
                }
                3 -> ((delegate as Function0<*>).invoke() as Iterable<*>).toList()
                else -> try {
                    (delegate as Function0<*>).invoke() as List<*>
                } catch (error: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
}
