/*
 * Shows a payment page in a full-screen web view and connects it to Google Pay. PaymentScreen
 * creates a Google Pay launcher whose callbacks report success or failure to the view model. It
 * sends an Init event with the screen's inputs and reacts to the view model's effects: SetResult
 * hands the payment data to the caller, and ToGooglePay starts Google Pay with the effect's
 * fields. PaymentContent draws the view model's current state and turns each URL the web view
 * loads into an event.
 */
package com.peldalio.sdk.android.payment

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.peldalio.sdk.android.googlePay.GooglePayLauncher
import com.peldalio.sdk.android.googlePay.GooglePayResultCallback
import com.peldalio.sdk.android.googlePay.compose.BindEffect
import com.peldalio.sdk.android.googlePay.rememberGooglePayLauncher
import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.embed.EmbedStyle
import com.peldalio.sdk.android.model.receipt.NativePayReceipt
import com.peldalio.sdk.android.utils.extensions.consume
import com.peldalio.sdk.android.widgets.WebViewContent
import org.koin.androidx.compose.koinViewModel

@Composable
fun PaymentContent(
    state: PaymentContract.State,
    onEvent: (event: PaymentContract.Event) -> Unit,
    googlePayLauncher: GooglePayLauncher,
) {
    val context = LocalContext.current
    WebViewContent(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        url = state.webViewUrl,
        isLoading = state.isLoading ?: false,
        onLoadUrl = {
            onEvent.invoke(PaymentContract.Event.OnWebViewUrlChanged(googlePayLauncher = googlePayLauncher, url = it))
        },
    )
}

@Composable
fun PaymentScreen(
    intentId: String?,
    url: String?,
    isUrlRendering: Boolean?,
    embedStyle: EmbedStyle?,
    viewModel: PaymentActivityViewModel = koinViewModel(),
    onResult: (intentDetails: IntentDetails?) -> Unit,
) {
    val googlePayLauncher = rememberGooglePayLauncher(object : GooglePayResultCallback {
        override fun onResult(result: IntentDetails) {
            // The successful result goes to the view model rather than straight to onResult.
            viewModel.onGooglePaySuccess(result)
        }

        override fun onError(throwable: Throwable) {
            // The throwable is dropped here, so the view model only learns that the attempt
            // failed.
            viewModel.onGooglePayFailed()
        }
    })
    com.peldalio.sdk.android.googlePay.compose.BindEffect(googlePayLauncher)
    // This call sits in the composable body, so Init is sent again with the same inputs each time
    // this function recomposes.
    viewModel.setEvent(PaymentContract.Event.Init(intentId, url, isUrlRendering, embedStyle))
    viewModel.effect.consume {
        when (it) {
            is PaymentContract.Effect.SetResult -> {
                onResult.invoke(it.paymentData)
            }

            is PaymentContract.Effect.ToGooglePay -> {
                // Every argument comes from the effect, so the view model decides what Google Pay
                // is asked to charge.
                googlePayLauncher.presentForPaymentIntent(
                    intentId = it.intentId,
                    currency = it.currency,
                    countryCode = it.countryCode,
                    amount = it.amount,
                    gateway = it.gateway,
                    gatewayMerchantId = it.gatewayMerchantId,
                    merchantId = it.merchantId,
                    merchantName = it.merchantName,
                )
            }
        }
    }

    PaymentContent(
        state = viewModel.viewState.value,
        onEvent = viewModel::setEvent,
        googlePayLauncher,
    )
}
