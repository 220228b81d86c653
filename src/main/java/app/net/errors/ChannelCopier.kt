package app.net.errors

import app.channels.copyChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.ByteWriteChannel

/**
 * Copies all data from the source channel into the sink; any throwable raised while copying is
 * caught and handed to the source object, not rethrown.
 */
class ChannelCopier(private val source: ByteReadChannel, private val sink: ByteWriteChannel) {
    /**
     * The scope argument is never read here.
     */
    suspend operator fun invoke(scope: io.ktor.utils.io.x) {
        try {
            copyChannel(source, sink, Long.MAX_VALUE)
        } catch (t: Throwable) {
            (source as io.ktor.utils.io.n_2).a(t)
        }
    }
}
