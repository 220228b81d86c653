package app.realtime

import app.core.AppPreferences
import ba.c_2
import ba.m_2
import io.ably.lib.types.AblyException
import io.ably.lib.types.ClientOptions
import io.ably.lib.types.Message

class RealtimeManager {
    var client: c_2? = null

    /**
     * Calls q(null) on every channel the client holds; does nothing when there is no client.
     */
    fun unsubscribeAll() {
        client?.j?.a?.values?.forEach {
            it.q(null)
        }
    }

    /**
     * Does nothing without a client, and silently skips names for which channel lookup throws
     * AblyException.
     */
    fun subscribe(name: String, onMessageReceived: (Message) -> Unit) {
        val channels = client?.j ?: return
        val channel: m_2? = try {
            channels.O0(name)
        } catch (e: AblyException) {
            null
        }
        if (channel != null) {
            val listener = MessageListenerAdapter(onMessageReceived)
            // register the listener, then attach the channel
            synchronized(channel) {
                da.k.i(m_2.y, "subscribe(); channel = " + channel.d)
                val listeners = channel.o
                // Locks the listener collection too, so the add does not race with other users of
                // that collection.
                synchronized(listeners) {
                    listeners.b.add(listener)
                }
                // Attaches after the listener is in place, so messages arriving on attach reach
                // it.
                channel.k(false, null)
            }
        }
    }

    fun subscribeToOrder(orderId: String, listener: (Message) -> Unit) {
        // Channel name combines the current concept id and the order id, e.g. merchant 5 and order
        // 9 gives solo:merchant-5:order-9:update.
        subscribe(String.format(
            "solo:merchant-%s:order-%s:update",
            AppPreferences.getInstance().concept.id, orderId
        ), listener)
    }

    companion object {
        /**
         * Single shared instance, built with its client when the companion is first loaded.
         */
        @JvmField
        val instance = RealtimeManager().apply {
            client = c_2(ClientOptions("YOUR_ABLY_API_KEY"))
        }
    }
}
