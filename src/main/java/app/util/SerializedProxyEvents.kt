/*
 * Serializes a map of proxy events and, on deserialization, readResolve replaces the holder with a
 * PendingEvents built from that map.
 */
package app.util

import java.io.ObjectStreamException
import java.io.Serializable
import java.util.HashMap

class SerializedProxyEvents(@JvmField val proxyEvents: HashMap<*, *>) : Serializable {

    @Throws(ObjectStreamException::class)
    private fun readResolve(): Any {
        return PendingEvents(proxyEvents)
    }

    companion object {
        private const val serialVersionUID: Long = 20160629001L
    }
}
