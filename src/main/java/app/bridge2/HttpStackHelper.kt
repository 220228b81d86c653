package app.bridge2

import android.os.SystemClock
import android.util.Pair
import androidx.databinding.w_2
import androidx.databinding.x
import app.api.ApiClient
import auth.RefreshTokenInfo
import auth.Sdk
import auth.TokenManager
import app.callbacks.MultiplexCallback
import broadcast.BroadcastManager
import cache.TokenCache
import callbacks.ResultCallback
import clocks.Clock
import com.android.volley.toolbox.a_2
import com.android.volley.toolbox.d_2
import com.google.firebase.perf.config.RemoteConfigManager
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.ixravel.solosdk.api.models.objects.Loyalty
import engines.EngineFactory
import functions.ArrayFunction
import hooks.Hook
import net.Header
import net.Request
import net.RequestError
import org.json.JSONObject
import preconditions.Checks
import protocols.Protocol
import providers.InstanceProvider
import responses.ResponseHandler
import store.DeviceInfo
import store.ResponseLogger
import store.SessionManager
import store.UserStore
import timeout.ByteBufferWriter
import timeout.TimeoutNode
import timeout.WatchdogThread
import ui.UiEvents
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.Provider
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

class HttpStackHelper(val kind: Int) : ResultCallback, RefreshTokenInfo, InstanceProvider, androidx.databinding.d_2, ArrayFunction, Clock, EngineFactory, Hook {

    constructor(source: Any?, kind: Int) : this(kind)

    private fun noopN(o: Any?) {

    }

    private fun noopO(o: Any?) {

    }

    private fun noopP(o: Any?) {

    }

    /**
     * Kind 24 yields a Cipher, and every other kind yields a MessageDigest. An unknown algorithm
     * makes getInstance throw.
     */
    override fun createCipherOrDigest(algorithm: String, provider: Provider?): Any {
        return when (kind) {
            24 -> {
                if (provider == null) Cipher.getInstance(algorithm) else Cipher.getInstance(algorithm, provider)
            }
            else -> {
                if (provider == null) MessageDigest.getInstance(algorithm) else MessageDigest.getInstance(algorithm, provider)
            }
        }
    }

    /**
     * Expects exactly a List followed by a Loyalty and returns them in reverse order as (Loyalty,
     * List). Wrong element types throw ClassCastException.
     */
    override fun apply(o: Any): Any {
        val args = o as Array<*>
        if (args.size != 2) {
            throw IllegalArgumentException("Array of size 2 expected but got " + args.size)
        }
        val arg1 = args[0]
        val arg2 = args[1]
        val list = arg1 as List<*>
        val loyalty = arg2 as Loyalty
        return Pair(loyalty, list)
    }

    override fun refreshTokenType(): String {
        return "ig_refresh_token"
    }

    override fun refreshEndpoint(): String {
        return "refresh_access_token"
    }

    /**
     * A null instance fails here with this message instead of being injected.
     */
    override fun get(): Any {
        val instance = RemoteConfigManager.getInstance()
        Checks.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }

    /**
     * Every kind takes the else branch: milliseconds since boot, counting deep sleep and
     * unaffected by wall-clock changes.
     */
    override fun getTime(): Long {
        return when (kind) {

            else -> {
                SystemClock.elapsedRealtime()
            }
        }
    }

    override fun j(binding: w_2, fieldId: Int, referenceQueue: ReferenceQueue<w_2>): x {
        return MultiplexCallback(binding, fieldId, referenceQueue).target as x
    }

    @Throws(RequestError::class, IOException::class)
    fun executeRequest(request: Request<*>, extra: Map<String, String?>): a_2 {
        val urlString = request.url
        val requestHeaders = HashMap<String, String?>()
        // Extra headers go in first and the request's own headers second, so on a duplicate name
        // the request wins. Example: extra Accept=a and request Accept=b sends b.
        requestHeaders.putAll(extra)
        requestHeaders.putAll(request.headers)

        val url = URL(urlString)

        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
        connection.instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
        val timeoutMs = request.timeoutMs
        // One value bounds both connecting and each read. Zero means no limit.
        connection.connectTimeout = timeoutMs
        connection.readTimeout = timeoutMs
        var keepConnectionOpen = false
        connection.useCaches = false
        connection.doInput = true

        "https" == url.protocol
        try {
            // Headers must be set before applyRequestMethod, because writing a body opens the
            // output stream, after which request properties can no longer be changed.
            for (headerName in requestHeaders.keys) {
                val headerValue = requestHeaders[headerName]
                connection.setRequestProperty(headerName, headerValue)
            }
            applyRequestMethod(connection, request)
            // Reading responseCode sends the request and blocks until the status line arrives or
            // the read timeout expires.
            val responseCode = connection.responseCode
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // HEAD replies and 1xx, 204 and 304 responses carry no body under HTTP, so only the
            // other responses keep the connection.
            if (request.method != 4
                && !(HttpURLConnection.HTTP_CONTINUE <= responseCode && responseCode < HttpURLConnection.HTTP_OK)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT
                && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED
            ) {
                // The body is read later through the stream, so the connection stays open.
                keepConnectionOpen = true
                return a_2(responseCode,
                    toHeaderList(connection.headerFields), connection.contentLength, d_2(connection))
            }
            return a_2(responseCode, toHeaderList(connection.headerFields), -1, null)

        } finally {
            // Every path disconnects, exceptions included, except when the open connection has
            // been handed on with the result.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
        }
    }

    /**
     * The lock is this helper instance, so lazy creation is serialized only among callers of the
     * same object.
     */
    @Synchronized
    fun getTokenManager(): TokenManager {
        if (TokenManager.instance == null) {
            val broadcastManager = BroadcastManager.getInstance(Sdk.getApplicationContext())
            TokenManager.instance = TokenManager(broadcastManager, TokenCache())
        }
        return TokenManager.instance ?: throw UninitializedPropertyAccessException("instance")
    }

    /**
     * Kinds 1 and 13 also leave the loading state. Kinds 2, 5 and 12 only log, and other kinds are
     * ignored.
     */
    override fun onError(o: Any) {
        when (kind) {
            1 -> {
                ResponseLogger.logError(o)
                UiEvents.hideLoading()
                UiEvents.post("login")
            }
            2 -> {
                ResponseLogger.logError(o)
            }
            5 -> {
                ResponseLogger.logError(o)
            }
            12 -> {
                ResponseLogger.logError(o)
            }
            13 -> {
                ResponseLogger.logError(o)
                UiEvents.hideLoading()
                UiEvents.post("login")
            }
        }
    }

    override fun onSuccess(o: Any) {
        when (kind) {
            1 -> {
                if (o is JSONObject) {
                    // Whether saving succeeds or throws, loading is hidden and "login" is posted,
                    // so listeners always receive the event.
                    try {
                        UserStore.getInstance().saveUser(o.toString())
                        UiEvents.hideLoading()
                        UiEvents.post("login")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        UiEvents.hideLoading()
                        UiEvents.post("login")
                    }
                }
            }
            2 -> {
                ResponseLogger.logResponse(o.toString())
            }
            5 -> {
            }
            12 -> {
                ResponseLogger.logResponse(o.toString())
                // Registration runs only for a logged-in session with a non-empty token.
                if (SessionManager.getInstance().isLoggedIn() && !SessionManager.getInstance().getToken().isEmpty()) {
                    ApiClient.getInstance().registerToken(SessionManager.getInstance().getToken(), DeviceInfo.getInstance().getDeviceId(),
                        ResponseHandler(12))
                }
            }
            13 -> {
                if (o is JSONObject) {
                    try {
                        UserStore.getInstance().saveUser(o.toString())
                        UiEvents.hideLoading()
                        UiEvents.post("login")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        UiEvents.hideLoading()
                        UiEvents.post("login")
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun isDalvik(): Boolean {
            val vmName = System.getProperty("java.vm.name")
            return "Dalvik" == vmName
        }

        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            // Start the watchdog thread and create the head node when the first timeout is scheduled.
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                val thread = WatchdogThread("Okio Watchdog")
                // A daemon thread, so it never keeps the process alive. It is started only once
                // because the head is created only once.
                thread.isDaemon = true
                thread.start()
            }

            val now = System.nanoTime()
            // Both offsets are taken relative to now, so nanoTime wrap-around cannot break the
            // comparison. Example: now 1000, timeout 500, deadline 1300 gives timeoutAt 1000 +
            // min(500, 300) = 1300. At least one of timeout or deadline must be set, or this
            // throws AssertionError.
            if (timeoutNanos != 0L && hasDeadline) {
                // Compute the earliest event; either timeout or deadline. Because nanoTime can wrap around,
                // Math.min() is undefined for absolute values, but meaningful for relative ones.
                node.timeoutAt = now + Math.min(timeoutNanos, node.deadlineNanoTime() - now)
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = now + timeoutNanos
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                throw AssertionError()
            }

            // Insert the node in sorted position.
            val remainingNanos = node.timeoutAt - now
            var prev = TimeoutNode.head!!
            while (true) {
                // Ordering compares time remaining rather than absolute timestamps, again to
                // survive wrap-around. The strict < puts a node after others with an equal
                // remaining time, so equal timeouts fire in the order they were scheduled.
                if (prev.next == null || remainingNanos < prev.next!!.timeoutAt - now) {
                    node.next = prev.next
                    prev.next = node
                    break
                }
                prev = prev.next!!
            }
            // A new first node changes the earliest wake-up time.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun takeNextTimeout(): TimeoutNode? {
            // Get the next eligible node.
            val node = TimeoutNode.head!!.next
            // Returns null when the caller should ask again, the head node when the queue stayed
            // empty for the idle threshold, and otherwise an expired node already unlinked from
            // the queue.
            if (node == null) {
                // The queue is empty. Wait until either something is enqueued or the idle timeout
                // elapses.
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(TimeoutNode.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)

                // Still empty after the idle wait: return the head node.
                if (TimeoutNode.head!!.next == null && System.nanoTime() - startNanos >= TimeoutNode.IDLE_THRESHOLD_NANOS) {
                    return TimeoutNode.head
                }

                return null
            }

            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0) {
                // The head of the queue hasn't timed out yet. Await that.
                val nanos = waitNanos
                TimeoutNode.condition.await(nanos, TimeUnit.NANOSECONDS)
                return null
            }

            // The head of the queue has timed out. Remove it.
            TimeoutNode.head!!.next = node.next
            // Clearing next detaches the returned node so it no longer points into the queue.
            node.next = null
            node.state = 2
            return node
        }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val out = ByteBufferWriter()
            for (protocol in toProtocolStrings(protocols)) {
                out.writeInt(protocol.length)
                out.writeUtf8(protocol)
            }
            return out.readByteArray(out.size)
        }

        @JvmStatic
        fun toProtocolStrings(protocols: List<Protocol>): ArrayList<String> {
            // HTTP_1_0 is dropped and order is kept. An empty list gives an empty result.
            return protocols.filter({ !it.equals(Protocol.HTTP_1_0) })
                .mapTo(ArrayList<String>(), { it.toString() })
        }

        @JvmStatic
        @Throws(RequestError::class, IOException::class)
        fun applyRequestMethod(connection: HttpURLConnection, request: Request<*>) {
            when (request.method) {
                0 -> connection.requestMethod = "GET"
                3 -> connection.requestMethod = "DELETE"
                4 -> connection.requestMethod = "HEAD"
                5 -> connection.requestMethod = "OPTIONS"
                6 -> connection.requestMethod = "TRACE"
                -1 -> {
                    val postBody = request.postBody
                    if (postBody != null) {
                        connection.requestMethod = "POST"
                        writeBody(connection, request, postBody)
                    }
                }
                // POST, PUT and PATCH set the method even when the body is null. In that case
                // nothing is written.
                1 -> {
                    connection.requestMethod = "POST"
                    val body = request.body
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                2 -> {
                    connection.requestMethod = "PUT"
                    val body = request.body
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                7 -> {
                    connection.requestMethod = "PATCH"
                    val body = request.body
                    if (body != null) {
                        writeBody(connection, request, body)
                    }
                }
                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(connection: HttpURLConnection, request: Request<*>, body: ByteArray) {
            // doOutput must be true before getOutputStream, and opening the stream commits the
            // request.
            connection.doOutput = true
            // A Content-Type already set from the request headers wins. bodyContentType is only a
            // fallback, which depends on the headers being applied first.
            if (!connection.requestProperties.containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.bodyContentType)
            }
            val out = DataOutputStream(connection.getOutputStream())
            out.write(body)
            out.close()
        }

        @JvmStatic
        fun toHeaderList(responseHeaders: Map<String?, List<String>>): ArrayList<Header> {
            // Sized by the number of names. A name with several values adds one Header per value.
            val result = ArrayList<Header>(responseHeaders.size)
            for (entry in responseHeaders.entries) {
                val name = entry.key
                // HttpURLConnection includes the status line as a header with a null key; omit it here
                // since it's not really a header and the volley stack will generate it from the response
                // code.
                if (name != null) {
                    for (value in entry.value) {
                        result.add(Header(name, value))
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun toCharSequence(s: Any?): CharSequence {
            // Null throws NullPointerException. A CharSequence is returned as is.
            Objects.requireNonNull(s)
            if (s is CharSequence) {
                return s
            }
            return s.toString()
        }
    }
}
