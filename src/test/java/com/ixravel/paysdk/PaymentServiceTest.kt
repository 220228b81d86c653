package com.ixravel.paysdk

import com.ixravel.stub.backend.BackendServer
import com.peldalio.shared.datasource.network.KtorClientFactory
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.util.Environment
import io.ktor.client.request.get
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The SDK's ktor services reach the server named by the app's setting (ixravel.server); a refusal
 * from the server (whatever its body), or no answer at all, comes back as the SDK's own error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentServiceTest {
    @Test
    fun unknownIntentIsRefusedAsANetworkError() {
        BackendServer.ensureStarted()
        assertTrue(Environment.Production.baseUrl.startsWith(System.getProperty("ixravel.server")!!))
        val service = NetworkModule(Environment.Production, false, "3.0.4").paymentService
        try {
            runBlocking { service.getPaymentInformation("pi_unknown") }
            fail("an unknown intent must be refused")
        } catch (e: MHThrowable) {
            assertEquals(ErrorType.NETWORK, e.type)
            assertTrue(e.errors.isNotEmpty())
        }
    }

    /** A request that gets no answer (nothing listens on the port) fails with the SDK's own error too. */
    @Test
    fun requestWithNoAnswerIsRefusedAsTheSdksError() {
        val port = java.net.ServerSocket(0).use { it.localPort }
        val client = KtorClientFactory().build(enableLogs = false, sdkVersion = "3.0.4")
        try {
            runBlocking { client.get("http://127.0.0.1:$port/") }
            fail("a closed port must fail")
        } catch (e: MHThrowable) {
            assertEquals(ErrorType.UNKNOWN, e.type)
        }
    }

    /** A refusal whose body is not JSON (a gateway's HTML page) comes back as the SDK's network error too. */
    @Test
    fun refusalWithAnHtmlPageIsTheSdksNetworkError() {
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val page = "<html><body>502 Bad Gateway</body></html>".toByteArray()
            ex.responseHeaders.set("Content-Type", "text/html")
            ex.sendResponseHeaders(502, page.size.toLong())
            ex.responseBody.use { it.write(page) }
        }
        server.start()
        val client = KtorClientFactory().build(enableLogs = false, sdkVersion = "3.0.4")
        try {
            runBlocking { client.get("http://127.0.0.1:${server.address.port}/") }
            fail("a 502 must fail")
        } catch (e: MHThrowable) {
            assertEquals(ErrorType.NETWORK, e.type)
        } finally {
            server.stop(0)
        }
    }
}
