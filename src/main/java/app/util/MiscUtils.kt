/*
 * Offers stateless static helpers for bounds checks with readable messages, stream copying, view
 * visibility, debug logging and duration formatting. Exceptions can also travel as kotlin.Result
 * failure values: createFailure wraps one, throwOnFailure rethrows it, and getIntOrNull maps a
 * failed JSON read to null through the same wrapper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.util.Log
import android.view.View
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

abstract class MiscUtils {
    abstract fun reportError(str: String?)

    @Throws(SSLPeerUnverifiedException::class)
    abstract fun lookup(str: String?, list: List<*>?): List<*>?

    companion object {
        const val defaultFlags = 0

        @JvmStatic
        fun boundsMessage(index: Int, size: Int, desc: String): String {
            // A negative index is reported before size is looked at, and a negative size throws
            // IllegalArgumentException instead of returning text. For example, boundsMessage(7, 5,
            // "end index") gives "end index (7) must not be greater than size (5)".
            if (index < 0) {
                return String.format("%s (%s) must not be negative", desc, index)
            }
            if (size < 0) {
                throw IllegalArgumentException("negative size: $size")
            }
            return String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }

        @JvmStatic
        fun getIntOrNull(json: JSONObject, key: String): Int? {
            // A missing key or a value that cannot be read as an int makes getInt throw, and the
            // resulting failure value is returned as null.
            val value: Any? = try {
                json.getInt(key)
            } catch (e: Throwable) {
                createFailure(e)
            }
            return (if (value is Result.Failure) null else value) as Int?
        }

        /** Suspends until the producer's channel is closed, then always runs [block]. */
        @JvmStatic
        suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
            // Passes only when the current coroutine's Job is the scope object itself, so the call
            // must run inside the producer's own coroutine.
            if (coroutineContext[Job] !== scope) {
                throw IllegalStateException("awaitClose() can only be invoked from the producer context")
            }
            try {
                suspendCancellableCoroutine<Unit> { cont ->
                    scope.invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                // Runs whether the channel closes normally or the wait is cancelled, because
                // cancellation throws out of the suspension into this finally.
                block()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun copyStream(input: InputStream, out: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            // read returns -1 only at end of stream, so a zero-byte read just loops again, and
            // neither stream is closed here. For example, 20000 bytes with an 8192 buffer are
            // copied as 8192, 8192 and 3616, and 20000 is returned.
            var read = input.read(buffer)
            var copied = 0L
            while (read >= 0) {
                out.write(buffer, 0, read)
                copied += read.toLong()
                read = input.read(buffer)
            }
            return copied
        }

        /** Logs a user action on a view (its class name only, not its id or text). */
        @JvmStatic
        fun logViewEvent(action: String?, detail: String?, view: View) {
            Log.d("ViewEvent", "$action ${view.javaClass.simpleName} $detail")
        }

        /** Logs a server response that a callback hands on. */
        @JvmStatic
        fun processResponse(response: Any?) {
            Log.d("Response", response.toString())
        }

        /** A failed kotlin.Result value holding the exception. */
        @JvmStatic
        fun createFailure(exception: Throwable): Any {
            return Result.Failure(exception)
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): Any = createFailure(exception)

        /** Formats a duration in nanoseconds as rounded s, ms or µs, right-aligned to six characters. */
        @JvmStatic
        fun formatDuration(ns: Long): String {
            val s = when {
                // Integer division truncates toward zero, so adding or subtracting half a unit
                // rounds half away from zero. Each cut-off sits at 999.5 of the smaller unit,
                // which moves a value that would show as 1000 up one unit: 999_499 ns gives "999
                // µs", while 999_500 ns gives "  1 ms". Seconds get a trailing space so every unit
                // is two characters wide.
                ns <= -999_500_000L -> "${(ns - 500_000_000) / 1_000_000_000} s "
                ns <= -999_500L -> "${(ns - 500_000) / 1_000_000} ms"
                ns <= 0L -> "${(ns - 500) / 1_000} \u00b5s"
                ns < 999_500L -> "${(ns + 500) / 1_000} \u00b5s"
                ns < 999_500_000L -> "${(ns + 500_000) / 1_000_000} ms"
                else -> "${(ns + 500_000_000) / 1_000_000_000} s "
            }
            return String.format("%6s", s)
        }

        @JvmStatic
        fun hide(view: View) {
            view.visibility = View.GONE
        }

        /** True for any byte that is not a UTF-8 continuation byte. */
        @JvmStatic
        fun isNotContinuationByte(b: Byte): Boolean {
            // Continuation bytes 0x80 to 0xBF are -128 to -65 as signed bytes, so anything above
            // -65 is ASCII or a lead byte.
            return b > -65
        }

        @JvmStatic
        fun isVisible(view: View): Boolean {
            return view.visibility == View.VISIBLE
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readStreamBytes(input: InputStream): ByteArray {
            // Starts with at least 8192 bytes of capacity, or the stream's available() estimate if
            // that is larger.
            val buffer = ByteArrayOutputStream(Math.max(8192, input.available()))
            copyStream(input, buffer, 8192)
            return buffer.toByteArray()
        }

        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun throwIfFailure(value: Any?) = throwOnFailure(value)

        @JvmStatic
        fun show(view: View) {
            view.visibility = View.VISIBLE
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            if (index >= 0 && index < size) {
                return
            }
            val message: String
            // For example, index 5 with size 3 throws "index (5) must be less than size (3)". A
            // negative size with a non-negative index throws IllegalArgumentException instead.
            if (index >= 0) {
                if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                }
                message = String.format("%s (%s) must be less than size (%s)", "index", index, size)
            } else {
                message = String.format("%s (%s) must not be negative", "index", index)
            }
            throw IndexOutOfBoundsException(message)
        }

        @JvmStatic
        fun checkRange(startIndex: Int, endIndex: Int, size: Int) {
            // A valid range satisfies 0 <= start <= end <= size. The message names a bad start
            // first, then a bad end, and otherwise reports end below start. For example, start 2,
            // end 1, size 5 gives "end index (1) must not be less than start index (2)".
            if (startIndex < 0 || endIndex < startIndex || endIndex > size) {
                throw IndexOutOfBoundsException(
                    if (startIndex >= 0 && startIndex <= size) {
                        if (endIndex >= 0 && endIndex <= size) {
                            String.format(
                                "end index (%s) must not be less than start index (%s)",
                                endIndex,
                                startIndex
                            )
                        } else {
                            boundsMessage(endIndex, size, "end index")
                        }
                    } else {
                        boundsMessage(startIndex, size, "start index")
                    }
                )
            }
        }

    }
}
