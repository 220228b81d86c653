/*
 * Callbacks for how the sheet ended; receipt is JSON text, not a parsed object.
 */
package com.peldalio.sdk.android.googlePay

/**
 * Outcome of one Google Pay sheet: cancelled, failed, or the raw PaymentData JSON.
 */
interface GooglePayCallback {

    fun onCancel()
    fun onError(throwable: Throwable)
    fun onResult(receipt: String)
}
