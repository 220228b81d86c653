/*
 * context always returns Dispatchers.Main; type does not change the result.
 */
package dispatch

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** Where a cache task starts its coroutine: the main thread, which then hands work to Default. */
class ContextSource(val type: Int) {
    fun context(): CoroutineContext = Dispatchers.Main
}
