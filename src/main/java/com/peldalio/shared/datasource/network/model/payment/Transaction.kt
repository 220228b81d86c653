package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.TransactionOperation
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The payment intent's transaction (action_data.transaction).
 */
@Serializable
@Parcelize
data class Transaction(
    val id: String? = null,
    @SerialName("amount") val amountValue: Double? = null,
    @SerialName("amount_currency") val amountCurrency: String? = null,
    @SerialName("payment_method_name") val paymentMethodName: String? = null,
    @SerialName("payment_method") val paymentMethod: String? = null,
    @SerialName("created") val createdDate: String? = null,
    val status: String? = null,
    @SerialName("custom_message") val customMessage: String? = null,
    @SerialName("billing_data") val billingData: @kotlinx.parcelize.RawValue JsonObject? = null,
    @SerialName("external_action_message") val externalActionMessage: @kotlinx.parcelize.RawValue List<JsonElement>? = null,
    @SerialName("custom_fields") val customFields: @kotlinx.parcelize.RawValue JsonObject? = null,
    @SerialName("provider_transaction_fields") val providerTransactionFields: @kotlinx.parcelize.RawValue JsonObject? = null,
    @SerialName("custom_form_answers") val customFormAnswers: @kotlinx.parcelize.RawValue JsonObject? = null,
    val operations: List<TransactionOperation>? = null
) : Parcelable
