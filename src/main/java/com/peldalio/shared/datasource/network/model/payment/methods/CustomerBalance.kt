package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The customer's wallet balance, offered as a method.
 */
@Serializable
@Parcelize
data class CustomerBalance(
    val amount: Double? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("icon_url") val iconUrl: String? = null,
    val isSelected: Boolean? = null
) : Parcelable
