/*
 * Holds a payment's authorized, captured, refunded and voided totals, plus the amounts still
 * available to capture, refund or void. Each field is read from a snake_case JSON key and the
 * class is Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amounts are kept as strings rather than parsed numbers. Each field defaults to null, so keys
 * missing from the JSON decode as null instead of failing.
 */
@Serializable
@Parcelize
data class Balances(
    @SerialName("available_to_capture")
    val availableToCapture: String? = null,
    @SerialName("available_to_refund")
    val availableToRefund: String? = null,
    @SerialName("available_to_void")
    val availableToVoid: String? = null,
    @SerialName("total_authorized")
    val totalAuthorized: String? = null,
    @SerialName("total_captured")
    val totalCaptured: String? = null,
    @SerialName("total_refunded")
    val totalRefunded: String? = null,
    @SerialName("total_voided")
    val totalVoided: String? = null
) : Parcelable
