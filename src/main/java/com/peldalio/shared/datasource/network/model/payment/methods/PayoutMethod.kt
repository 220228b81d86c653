/*
 * A payout method record. The JSON key "payout_method" fills the property paymentMethod, and
 * isSelected has no SerialName, so it reads the key isSelected as written.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PayoutMethod(
    @SerialName("payout_method") val paymentMethod: String? = null,
    val isSelected: Boolean? = null,
    @SerialName("confirmation_required") val confirmationRequired: Boolean? = null,
    @SerialName("method_name") val methodName: String? = null,
    @SerialName("checkout_icons") val checkoutIcons: List<String>? = null
) : Parcelable
