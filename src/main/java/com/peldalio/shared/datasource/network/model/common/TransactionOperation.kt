/*
 * Holds one transaction operation in a form that kotlinx.serialization can decode and Android can
 * write to a Parcel.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that lacks a key still decodes; only refundType uses
 * a different serialized key name.
 */
@Parcelize
@Serializable
data class TransactionOperation(
    val amount: OperationAmount? = null,
    @SerialName("refund_type") val refundType: String? = null,
    val statuses: List<OperationStatus>? = null,
    val id: String? = null,
    val type: String? = null,
    val status: String? = null
) : Parcelable
