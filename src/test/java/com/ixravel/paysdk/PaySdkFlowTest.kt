package com.ixravel.paysdk

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixravel.stub.backend.BackendServer
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder
import com.peldalio.sdk.android.vault.CardForm
import com.peldalio.sdk.android.vault.CardFormBuilder
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.securevault.fields.FieldType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse

/**
 * The SDK's job: the app's server opens an intent for an order; the SDK built by its builder reads it, a card typed
 * into its card form is checked by the vault rules, tokenized at the gateway, paid with and saved; nothing is charged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaySdkFlowTest {
    private fun call(path: String, token: String?, body: String): JsonObject {
        val b = HttpRequest.newBuilder(URI.create(BackendServer.ensureStarted().url() + path))
            .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body))
        token?.let { b.header("Authorization", "Bearer $it") }
        return JsonParser.parseString(HttpClient.newHttpClient().send(b.build(), HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
    }

    private fun type(form: CardForm, number: String, month: String, year: String) {
        form.getViewModel(FieldType.CARD_HOLDER_NAME).onValueChanged("Sara Ali")
        form.getViewModel(FieldType.CARD_NUMBER).onValueChanged(number)
        form.getViewModel(FieldType.EXPIRE_MONTH).onValueChanged(month)
        form.getViewModel(FieldType.EXPIRE_YEAR).onValueChanged(year)
        form.getViewModel(FieldType.CVV).onValueChanged("123")
    }

    @Test
    fun cardFromTheFormIsTokenizedAndSavedButTheIntentStaysUnpaid() = runBlocking {
        val token = call("customers", null, """{"first-name":"Sara","mobile":"966501110077","email":"p77@example.com","password":"secret123"}""")
            .getAsJsonObject("data").getAsJsonObject("attributes").get("token").asString
        val orderId = call("orders", token, """{"type":"pickup","location":"11","payment-method":"card","items":[{"id":"103"}]}""")
            .getAsJsonObject("data").get("id").asString
        val intentId = call("payments/providers/money-hash/intent", token, """{"order-id":"$orderId"}""")
            .getAsJsonObject("data").get("id").asString

        val sdk = PeldaLioSDKBuilder.setPublicKey("pk_test_stand_in").build()
        assertTrue(sdk.getIntentDetails(intentId).state is IntentStateDetails.MethodSelection)

        val form = CardFormBuilder().build()
        type(form, "4111 1111 1111 1112", "12", "40")
        try {
            form.collect()
            fail("a number that fails the Luhn check must be refused before the vault")
        } catch (e: MHThrowable) {
            assertEquals(ErrorType.CARD_VALIDATION, e.type)
        }
        type(form, "4111 1111 1111 1111", "12", "40")
        val card = form.collect()
        assertEquals("1111", card.lastFourDigits)

        val paid = form.pay(intentId, card, saveCard = true, billingData = null, shippingData = null)!!
        assertTrue(paid.state is IntentStateDetails.TransactionFailed)
        assertEquals("UNPAID", paid.paymentStatus?.status)
        val saved = sdk.getMethods(intentId).savedCards.orEmpty()
        assertEquals(listOf("1111"), saved.map { it.last4 })
        assertFalse(sdk.getIntentDetails(intentId).state is IntentStateDetails.IntentProcessed)
    }
}
