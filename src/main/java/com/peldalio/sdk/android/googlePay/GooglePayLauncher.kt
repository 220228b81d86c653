/*
 * Runs a Google Pay payment sheet through GooglePayHandler and turns its raw JSON result into
 * either a plain receipt or a payment-intent result for the caller's GooglePayResultCallback. Both
 * public entry points go through handleGooglePayPayment and differ only in whether an intent id is
 * passed. The launcher needs a lifecycle, a coroutine scope and a fragment manager, supplied by
 * the Activity and Fragment constructors or later through bind, which also passes the lifecycle
 * and fragment manager to the handler. Receipt handling runs as a coroutine in the bound scope, so
 * results can arrive after the presenting call has returned.
 */
package com.peldalio.sdk.android.googlePay

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.peldalio.sdk.android.di.PeldaLioKoinApp
import com.peldalio.sdk.android.model.toIntentDetails
import com.peldalio.shared.di.PaymentInformationModule
import com.peldalio.shared.errorhandling.ErrorType
import com.peldalio.shared.errorhandling.MHThrowable
import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.peldalio.sdk.android.model.receipt.NativePayReceipt

/**
 * Used on its own, as rememberGooglePayLauncher does, the internal constructor leaves the
 * lifecycle, fragment manager and scope null, and presenting a payment then throws
 * IllegalStateException until bind sets them.
 */
class GooglePayLauncher internal constructor(
    applicationContext: Context,
    private val resultCallback: GooglePayResultCallback,
    private var fragmentManager: FragmentManager? = null,
    private var lifecycle: Lifecycle? = null,
    private var lifecycleScope: CoroutineScope? = null,
) {

    constructor(activity: FragmentActivity, resultCallback: GooglePayResultCallback) : this(
        activity.applicationContext,
        resultCallback,
        activity.supportFragmentManager,
        activity.lifecycle,
        activity.lifecycleScope
    ) {
        // The primary constructor has already run the property initializers, so googlePayHandler
        // exists here; lifecycle and fragmentManager are the properties just set from the
        // activity, and bind passes them on to the handler.
        bind(lifecycle!!, activity.lifecycleScope, fragmentManager!!)
    }

    constructor(fragment: Fragment, resultCallback: GooglePayResultCallback) : this(
        fragment.requireContext().applicationContext,
        resultCallback,
        fragment.requireActivity().supportFragmentManager,
        fragment.lifecycle,
        fragment.lifecycleScope
    ) {
        // Same as the Activity constructor, but the fragment manager is the host activity's rather
        // than the fragment's child manager. requireContext and requireActivity throw if the
        // fragment is not attached yet.
        bind(lifecycle!!, fragment.lifecycleScope, fragmentManager!!)
    }

    private var googlePayHandler: GooglePayHandler = GooglePayHandler(applicationContext)
    private val paymentModule: PaymentInformationModule = PeldaLioKoinApp.paymentModule

    private fun handleGooglePayPayment(
        intentId: String?,
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String
    ) {
        // Fails on the calling thread before any sheet is shown, which is why the public entry
        // points declare @Throws.
        if (lifecycle == null || fragmentManager == null) {
            throw IllegalStateException(
                "fragmentManager is null, `bind` function was never called, " +
                        "consider calling BindEffect(googlePayLauncher) in the composable function, " +
                        "check the documentation for more info"
            )
        }

        // Outcomes come back through the anonymous callback below: cancel and error are forwarded
        // unchanged, and only onResult does extra work.
        googlePayHandler.makePayments(
            currency,
            countryCode,
            amount,
            gateway,
            gatewayMerchantId = gatewayMerchantId,
            merchantId = merchantId,
            merchantName = merchantName,
            object : GooglePayCallback {
                override fun onCancel() {
                    resultCallback.onCancel()
                }

                override fun onError(throwable: Throwable) {
                    resultCallback.onError(throwable)
                }

                // Example: a receipt with no email key whose
                // paymentMethodData.tokenizationData.token is "tok" gives the token "tok" and an
                // empty email map. A receipt without that token path goes to the MHThrowable
                // branch instead.
                override fun onResult(receipt: String) {
                    try {
                        // Unknown keys are tolerated. Malformed JSON, a root that is not an
                        // object, or an email or token that is not a primitive throws here and
                        // reaches the outer catch, which reports it through onError.
                        val parsedJson =
                            jsonWithIgnoredUnknownKeys.decodeFromString(
                                JsonElement.serializer(), receipt
                            )
                        val json = parsedJson.jsonObject
                        // A missing email becomes an empty string, which later keeps the key out
                        // of the email map.
                        val email = json["email"]?.jsonPrimitive?.content ?: ""
                        val receiptString =
                            json["paymentMethodData"]
                                ?.jsonObject?.get("tokenizationData")?.jsonObject?.get("token")?.jsonPrimitive?.content
                        receiptString?.let {
                            // Launched in the bound scope because submitting a receipt suspends.
                            // The surrounding try/catch does not cover this coroutine, so the
                            // submit call reports its own errors through onError.
                            lifecycleScope!!.launch {
                                val emailMap: MutableMap<String, String> = mutableMapOf()
                                if (email.isNotEmpty()) emailMap["email"] = email
                                // A null intent id is the generateGooglePayReceipt path: the raw
                                // token goes back to the caller without contacting the payment
                                // module.
                                if (intentId == null) {
                                    resultCallback.onResult(
                                        NativePayReceipt(
                                            it.toString(),
                                            emailMap
                                        )
                                    )
                                } else {
                                    // Intent path: the token and optional email are submitted for
                                    // the intent, and the response is mapped to IntentDetails.
                                    val submitReceiptResponse = try {
                                        paymentModule.payment.submitPaymentReceipt(
                                            intentId, it.toString(), emailMap
                                        )
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (throwable: Throwable) {
                                        resultCallback.onError(throwable)
                                        return@launch
                                    }
                                    resultCallback.onResult(submitReceiptResponse.toIntentDetails())
                                }
                            }
                        } ?: run {
                            // A receipt without a token counts as an unknown failure, and no
                            // result is delivered.
                            resultCallback.onError(
                                MHThrowable(
                                    "Unknown error occurred while processing the payment",
                                    listOf(),
                                    ErrorType.UNKNOWN
                                )
                            )
                        }
                    } catch (throwable: Throwable) {
                        resultCallback.onError(throwable)
                    }
                }
            })
    }

    /**
     * Can be called again to move to a new lifecycle and fragment manager, and the handler is
     * rebound each time. The scope is stored as given, null included.
     */
    internal fun bind(
        lifecycle: Lifecycle,
        lifecycleScope: CoroutineScope?,
        fragmentManager: FragmentManager
    ) {
        this.lifecycleScope = lifecycleScope
        this.lifecycle = lifecycle
        this.fragmentManager = fragmentManager
        googlePayHandler.bind(lifecycle, fragmentManager)
    }

    /**
     * Collects a Google Pay token without an intent id, so success arrives through
     * onResult(NativePayReceipt).
     */
    @Throws(Throwable::class)
    fun generateGooglePayReceipt(
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String
    ) {
        handleGooglePayPayment(
            null,
            currency,
            countryCode,
            amount,
            gateway = gateway,
            gatewayMerchantId = gatewayMerchantId,
            merchantId = merchantId,
            merchantName = merchantName
        )
    }

    /**
     * Delegates to the handler, and as a suspend function it must be called from a coroutine.
     */
    suspend fun isReady(): Boolean {
        return googlePayHandler.canMakePayments()
    }

    /**
     * Shows the sheet and submits the token for intentId. Success arrives through
     * onResult(IntentDetails), and a failed submission arrives through onError.
     */
    @Throws(Throwable::class)
    fun presentForPaymentIntent(
        intentId: String,
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
    ) {
        handleGooglePayPayment(
            intentId,
            currency,
            countryCode,
            amount,
            gateway,
            gatewayMerchantId,
            merchantId,
            merchantName
        )
    }
}
