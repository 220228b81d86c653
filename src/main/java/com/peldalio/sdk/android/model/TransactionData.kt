package com.peldalio.sdk.android.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The intent's transaction as the SDK hands it back; the JSON parts come as text.
 */
@Serializable
@Parcelize
data class TransactionData(
    val billingData: String? = null,
    val amountValue: Double? = null,
    val externalActionMessage: List<String>? = null,
    val amountCurrency: String? = null,
    val id: String? = null,
    val paymentMethodName: String? = null,
    val paymentMethod: String? = null,
    val createdDate: String? = null,
    val status: String? = null,
    val customFields: String? = null,
    val providerTransactionFields: String? = null,
    val customFormAnswers: String? = null,
) : Parcelable
