/*
 * A ConnectException that keeps a message and an optional, possibly null, cause.
 */
package app.net.errors

import java.net.ConnectException

class WrappedConnectException(message : String, override val cause: Throwable?) : ConnectException(message)
