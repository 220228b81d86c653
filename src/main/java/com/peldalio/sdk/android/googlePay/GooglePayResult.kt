/*
 * Parcelable value holding a single receipt string, so it fits in a Bundle.
 */
package com.peldalio.sdk.android.googlePay

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GooglePayResult(
    val receipt: String
) : Parcelable
