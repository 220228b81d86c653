/*
 * Checks that the payment service built by NetworkModule sends its requests to the local
 * BackendServer, and that a request the server refuses surfaces as an MHThrowable of type NETWORK
 * that carries at least one error entry.
 */
package com.ixravel.paysdk

import com.ixravel.stub.backend.BackendServer
import com.peldalio.shared.di.NetworkModule
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.util.Environment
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
 * from the server comes back as the SDK's own network error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentServiceTest {
    @Test
    fun unknownIntentIsRefusedAsANetworkError() {
        BackendServer.ensureStarted()
        // Confirms that the Production environment points at the server named by the system
        // property, so the call below reaches that server. An unset property fails here with a
        // null error from the !! operator.
        assertTrue(Environment.Production.baseUrl.startsWith(System.getProperty("ixravel.server")!!))
        val service = NetworkModule(Environment.Production, false, "3.0.4").paymentService
        try {
            // runBlocking keeps the suspend call on the test thread, so its exception reaches the
            // catch below. Reaching fail means no exception was thrown, and the test then fails.
            runBlocking { service.getPaymentInformation("pi_unknown") }
            fail("an unknown intent must be refused")
        } catch (e: MHThrowable) {
            assertEquals(ErrorType.NETWORK, e.type)
            assertTrue(e.errors.isNotEmpty())
        }
    }
}
