package app.realtime

import ba.k
import io.ably.lib.types.Message

/**
 * Adapts a Kotlin lambda to the listener interface; a null message throws before the handler runs.
 */
class MessageListenerAdapter(val handler: (Message) -> Unit) : k {
    override fun e(message: Message?) {
        handler(message!!)
    }
}
