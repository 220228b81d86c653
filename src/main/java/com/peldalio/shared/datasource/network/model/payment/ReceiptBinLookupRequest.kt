/*
 * Body for a receipt lookup: the receipt, billing data as a string map and the method id are
 * required, and only flowId is optional.
 */
package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiptBinLookupRequest(
    val receipt: String,
    @SerialName("receipt_billing_data") val receiptBillingData: Map<String, String>,
    @SerialName("method_id") val methodId: String,
    @SerialName("flow_id") val flowId: String? = null
)
