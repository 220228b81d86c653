/*
 * A parcelable enum that selects between the payment flow and the payout flow.
 */
package com.peldalio.sdk.android.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class IntentType : Parcelable {
    Payment,
    Payout,
}
