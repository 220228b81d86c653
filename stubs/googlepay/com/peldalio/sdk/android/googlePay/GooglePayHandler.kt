/*
 * Stand-in for the payment SDK's Google Pay handler. Google Pay (play-services-wallet) is not served
 * here, so no wallet is ever ready: canMakePayments answers false and every payment ends unpaid,
 * reported through onError. Only the members that the SDK and app/loyalty/TaskDispatcher call.
 */
package com.peldalio.sdk.android.googlePay

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle

class GooglePayHandler(private val context: Context) : LifeCycleBinder {

    private var lifecycle: Lifecycle? = null
    private var fragmentManager: FragmentManager? = null

    override fun bind(lifecycle: Lifecycle, fragmentManager: FragmentManager) {
        this.lifecycle = lifecycle
        this.fragmentManager = fragmentManager
    }

    suspend fun canMakePayments(): Boolean = false

    fun makePayments(
        currency: String,
        countryCode: String,
        amount: Double,
        gateway: String,
        gatewayMerchantId: String,
        merchantId: String,
        merchantName: String,
        callback: GooglePayCallback
    ) {
        b(callback, this, IllegalStateException("Google Pay is not available"))
    }

    companion object {
        /** The wallet task's failure listener: the payment is reported as failed, unpaid. */
        @JvmStatic
        fun b(callback: GooglePayCallback, handler: GooglePayHandler, e: Exception) {
            callback.onError(e)
        }
    }
}
