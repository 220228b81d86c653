package com.peldalio.sdk.android.googlePay

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.launch

internal class ResolverFragment : Fragment() {

    private var callback: GooglePayCallback? = null

    init {
        // Keeps this fragment instance across configuration changes so the stored callback
        // survives while the payment sheet is open.
        retainInstance = true
    }

    /**
     * Registered as a property initializer so registration happens before the fragment is created,
     * as the Activity Result API requires.
     */
    private val resolveGooglePayLauncher = registerForActivityResult(StartIntentSenderForResult()) {
        result ->
        when (result.resultCode) {
            RESULT_OK -> {
                // Parsing failures are reported through onError instead of escaping the result
                // handler; a missing intent or null PaymentData is reported through onError too.
                runCatching {
                    val paymentData = result.data?.let {
                        PaymentData.getFromIntent(it)
                    } ?: throw IllegalStateException("No payment data returned")
                    paymentData?.let{
                        val rawToken = paymentData.toJson()
                        callback?.onResult(rawToken)
                    }
                }.onFailure { t ->
                    callback?.onError(t)

                }
            }

            // Result codes other than OK and CANCELED are reported through onError.
            RESULT_CANCELED -> {
                callback?.onCancel()
            }

            else -> {
                callback?.onError(
                    IllegalStateException("Payment sheet returned result code ${result.resultCode}")
                )
            }
        }
    }

    fun resolvePayment(
        resolvableApiException: ResolvableApiException,
        callback: GooglePayCallback
    ) {
        // Replaces any earlier callback; only the latest caller receives the result.
        this@ResolverFragment.callback = callback

        // Launch the resolution once the fragment has reached at least the CREATED state
        lifecycleScope.launch {
            // Re-runs whenever the lifecycle returns to CREATED, so the resolution may be launched
            // more than once for the same exception.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                val statusIntent = resolvableApiException.status.resolution
                val intent = IntentSenderRequest.Builder(statusIntent!!.intentSender).build()
                resolveGooglePayLauncher.launch(intent)
            }
        }
    }
}
