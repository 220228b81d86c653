/*
 * Hands out Dispatchers.IO, the shared pool for blocking work, so callers take their dispatcher
 * from one place.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher the combo screen's loaders and cart writes run on: database and network work, off
 * the main thread (results come back through runOnUiThread).
 */
class DispatcherProvider {
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO
}
