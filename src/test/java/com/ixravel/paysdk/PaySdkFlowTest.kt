package com.ixravel.paysdk

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixravel.stub.backend.BackendServer
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.peldalio.sdk.android.common.IntentType
import com.peldalio.sdk.android.core.IntentContract
import com.peldalio.sdk.android.core.IntentCreationParams
import com.peldalio.sdk.android.core.PeldaLioSDKBuilder
import com.peldalio.sdk.android.payment.PaymentActivity
import com.peldalio.sdk.android.vault.CardForm
import com.peldalio.sdk.android.vault.CardFormBuilder
import com.peldalio.shared.datasource.network.model.vault.Brand
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.methods.MethodType
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.securevault.fields.FieldType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** The app's server opens the gateway's intent for a new customer's card order. */
    private fun openIntent(n: Int): String {
        val token = call("customers", null, """{"first-name":"Sara","mobile":"9665011100$n","email":"p$n@example.com","password":"secret123"}""")
            .getAsJsonObject("data").getAsJsonObject("attributes").get("token").asString
        val orderId = call("orders", token, """{"type":"pickup","location":"11","payment-method":"card","items":[{"id":"103"}]}""")
            .getAsJsonObject("data").get("id").asString
        return call("payments/providers/money-hash/intent", token, """{"order-id":"$orderId"}""")
            .getAsJsonObject("data").get("id").asString
    }

    /**
     * The card form's fields are compose state: once a compose screen has run in this JVM (the payment screen here),
     * each write has compose's main dispatcher (AndroidUiDispatcher.Main, one for all the tests) post its work to the
     * main looper. It runs here, before Robolectric clears the main looper at the test's end; dropped, the dispatcher
     * takes it as still posted and posts nothing again, and a later test's SDK screen never hands its result back.
     */
    @After
    fun runWhatComposePosted() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun paymentScreenOpenedThroughTheContractHandsTheIntentBack() {
        val intentId = openIntent(78)
        val contract = IntentContract()
        val launch = contract.createIntent(RuntimeEnvironment.getApplication(), IntentCreationParams(intentId, IntentType.Payment, null))
        val activity = Robolectric.buildActivity(PaymentActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val web = webViewIn(activity.window.decorView)!!
        // The gateway's embedded page comes back to its return address with a status.
        shadowOf(web).webViewClient.onPageStarted(web, shadowOf(web).lastLoadedUrl + "&status=done", null)
        val until = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val details = contract.parseResult(shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        assertEquals(intentId, details?.intent?.id)
        assertEquals("UNPAID", details?.paymentStatus?.status)
    }

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun cardFromTheFormIsTokenizedAndSavedButTheIntentStaysUnpaid() = runBlocking {
        val intentId = openIntent(77)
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

        // Paid again with the saved card: the gateway asks for its CVV, then leaves the intent unpaid.
        val withCard = sdk.proceedWithMethod(intentId, selectedMethodId = saved[0].id!!, methodType = MethodType.SAVE_CARD, methodMetaData = null)
        assertTrue(withCard.intentDetails?.state is IntentStateDetails.SavedCardCVV)
        assertEquals("UNPAID", sdk.submitCardCVV(intentId, "321").paymentStatus?.status)
        assertFalse(sdk.getIntentDetails(intentId).state is IntentStateDetails.IntentProcessed)
    }

    /** A listener set on the builder hears the brand of the number typed into the built form. */
    @Test
    fun brandListenerHearsTheTypedCardsBrand() {
        PeldaLioSDKBuilder.setPublicKey("pk_test_stand_in").build()
        val brands = java.util.concurrent.CopyOnWriteArrayList<Brand>()
        val form = CardFormBuilder().setCardBrandChangeListener { brands.add(it.brand) }.build()
        type(form, "5105 1051 0510 5100", "12", "40")
        val until = System.currentTimeMillis() + 5_000
        while (Brand.MASTERCARD !in brands && System.currentTimeMillis() < until) Thread.sleep(20)
        assertTrue(Brand.MASTERCARD in brands)
    }

    /** The vault rules refuse month 00 (out of range) before the vault, even with a year to come. */
    @Test
    fun monthZeroIsRefusedBeforeTheVault() = runBlocking {
        PeldaLioSDKBuilder.setPublicKey("pk_test_stand_in").build()
        val form = CardFormBuilder().build()
        type(form, "4111 1111 1111 1111", "00", "40")
        try {
            form.collect()
            fail("month 00 must be refused before the vault")
        } catch (e: MHThrowable) {
            assertEquals(ErrorType.CARD_VALIDATION, e.type)
        }
    }
}
