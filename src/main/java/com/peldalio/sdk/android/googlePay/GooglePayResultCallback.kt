/*
 * Receives launcher outcomes. Each method defaults to empty, so callers override only what they
 * need.
 */
package com.peldalio.sdk.android.googlePay

import com.peldalio.sdk.android.model.IntentDetails
import com.peldalio.sdk.android.model.receipt.NativePayReceipt

interface GooglePayResultCallback {

    fun onCancel() {}
    fun onError(throwable: Throwable) {}
    fun onResult(result: IntentDetails) {}
    fun onResult(result: NativePayReceipt) {}
}
