/*
 * A SocketTimeoutException that keeps a message and an optional, possibly null, cause.
 */
package app.net.errors

import java.net.SocketTimeoutException

class WrappedSocketTimeoutException(message: String, override val cause: Throwable?): SocketTimeoutException(message)
