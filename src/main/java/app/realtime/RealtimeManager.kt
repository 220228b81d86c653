/*
 * Holds one shared Ably realtime client and subscribes Kotlin handlers to its channels by name. A
 * helper builds the per-order update channel name from the concept id. When client is null,
 * subscribe and unsubscribeAll do nothing.
 */
package app.realtime

import app.core.AppPreferences
import io.ably.lib.realtime.AblyRealtime
import io.ably.lib.realtime.Channel
import io.ably.lib.types.AblyException
import io.ably.lib.types.ClientOptions
import io.ably.lib.debug.DebugOptions
import com.ixravel.stub.realtime.RealtimeStandIn
import io.ably.lib.types.Message

class RealtimeManager {
    var client: AblyRealtime? = null

    fun unsubscribeAll() {
        client?.channels?.values()?.forEach {
            it.unsubscribe()
        }
    }

    fun subscribe(name: String, onMessageReceived: (Message) -> Unit) {
        val channels = client?.channels ?: return
        // An AblyException from the channel lookup yields null, so that subscription is skipped
        // without any error reaching the caller.
        val channel: Channel? = try {
            channels.get(name)
        } catch (e: AblyException) {
            null
        }
        if (channel != null) {
            val listener = MessageListenerAdapter(onMessageReceived)
            // registers the listener, then attaches the channel, so messages arriving on attach reach it
            channel.subscribe(listener)
        }
    }

    fun subscribeToOrder(orderId: String, listener: (Message) -> Unit) {
        // Concept id "12" and order "7" give "solo:merchant-12:order-7:update"; a null concept
        // throws at the !!.
        subscribe(String.format(
            "solo:merchant-%s:order-%s:update",
            AppPreferences.getInstance().concept!!.id, orderId
        ), listener)
    }

    companion object {
        @JvmField
        val instance = RealtimeManager().apply {
            // Ably's service can't be had here: the client connects to its in-process stand-in.
            client = AblyRealtime(DebugOptions("YOUR_ABLY_API_KEY").apply { transportFactory = RealtimeStandIn() })
        }
    }
}
