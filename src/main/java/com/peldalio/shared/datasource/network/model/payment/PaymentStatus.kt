package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The intent's payment state and its balances.
 */
@Serializable
@Parcelize
data class PaymentStatus(
    val status: String? = null,
    val amount: Double? = null,
    @SerialName("amount_currency") val amountCurrency: String? = null,
    val balances: Balances? = null
) : Parcelable
