/*
 * Forwards each Ably message to a Kotlin function; a null message throws before handler runs.
 */
package app.realtime

import io.ably.lib.realtime.ChannelBase
import io.ably.lib.types.Message

class MessageListenerAdapter(val handler: (Message) -> Unit) : ChannelBase.MessageListener {
    override fun onMessage(message: Message?) {
        handler(message!!)
    }
}
