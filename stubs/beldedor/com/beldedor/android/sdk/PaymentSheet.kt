/*
 * Stand-in for the beldedor payment sheet (its SDK is not served and its server can't be had).
 * present() answers at once on the main thread: Failed (unpaid) unless a test's own call to
 * PaymentSheet.setPaid(true) lets it answer Completed with a paid payment for the config's reference (told to a test's onPaid).
 */
package com.beldedor.android.sdk

import android.app.Activity
import android.os.Handler
import android.os.Looper

class PaymentConfig(
    val amount: Int,
    val currency: String,
    val description: String,
    val apiKey: String,
    val baseUrl: String,
    val metadata: Map<String, String>,
    val manual: Boolean,
    val isCreditCardEnabled: Boolean = true,
)

class Payment(val id: String, val status: String)

class Token(val id: String, val status: String)

sealed class PaymentResult {
    class Completed(val payment: Payment) : PaymentResult()
    class CompletedToken(val token: Token) : PaymentResult()
    class Failed(val error: Throwable) : PaymentResult()
    object Canceled : PaymentResult()
}

interface PaymentSheetResultCallback {
    fun onResult(result: PaymentResult)
}

class PaymentSheet(val activity: Activity, val callback: PaymentSheetResultCallback, val config: PaymentConfig) {
    fun present() {
        val reference = config.metadata["reference"] ?: ""
        val result = if (paid) PaymentResult.Completed(Payment(reference, "paid"))
        else PaymentResult.Failed(IllegalStateException("failed"))
        if (paid) onPaid?.accept(reference)
        Handler(Looper.getMainLooper()).post { callback.onResult(result) }
    }

    companion object {
        @Volatile
        private var paid = false

        /** A test's listener, told of each reference the sheet answers paid (as the gateway tells the app's server). */
        @JvmStatic
        var onPaid: java.util.function.Consumer<String>? = null

        @JvmStatic
        fun setPaid(value: Boolean) {
            paid = value
        }
    }
}
