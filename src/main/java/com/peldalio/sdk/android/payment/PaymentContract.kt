/*
 * Declares the payment view's contract as three nested groups: an immutable State, the Events sent
 * in and the one-off Effects sent out, built on the base ViewState, ViewEvent and ViewSideEffect
 * types.
 */
package com.peldalio.sdk.android.payment

import com.peldalio.sdk.android.base.ViewEvent
import com.peldalio.sdk.android.base.ViewSideEffect
import com.peldalio.sdk.android.base.ViewState
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.shared.datasource.network.model.payment.PaymentInformation

class PaymentContract {

    /**
     * Every field has a default, so State() starts uninitialized, not loading and with all
     * nullable fields null; since each field is val, changes need copy.
     */
    data class State(
        val isInitialized: Boolean = false,
        val intentId: String? = null,
        val url: String? = null,
        val isUrlRendering: Boolean? = null,
        val paymentData: PaymentInformation? = null,
        val embedStyle: EmbedStyle? = null,
        val isLoading: Boolean = false,
        val webViewUrl : String? = null,
    ) : ViewState

    sealed class Event : ViewEvent {
        /**
         * Carries the same four values State stores under matching names, each of which may be
         * null.
         */
        data class Init(
            val intentId: String?,
            val url: String?,
            val isUrlRendering: Boolean?,
            val embedStyle: EmbedStyle?,
        ) : Event()

        /**
         * Carries a GooglePayLauncher alongside the url, which may be null.
         */
        data class OnWebViewUrlChanged(
            val googlePayLauncher: GooglePayLauncher,
            val url: String?
        ) : Event()


    }

    sealed class Effect : ViewSideEffect {
        data class SetResult(val paymentData: IntentDetails) : Effect()
        /**
         * All eight fields are non-null: amount is a Double and the other seven are Strings.
         */
        data class ToGooglePay(
            val amount: Double,
            val currency: String,
            val countryCode: String,
            val gateway: String,
            val gatewayMerchantId: String,
            val merchantId: String,
            val merchantName: String,
            val intentId : String
        ) : Effect()
    }
}
