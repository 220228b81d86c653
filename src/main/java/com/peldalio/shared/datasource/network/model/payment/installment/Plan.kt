/*
 * One installment plan within the response, decoded from JSON and parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps JSON keys onto differently named properties, such as installment_id to id and
 * rate to interestRate.
 */
@Serializable
@Parcelize
data class Plan(
    @SerialName("installment_id")
    val id: String? = null,
    @SerialName("installment_period")
    val installmentPeriod: Int? = null,
    @SerialName("rate")
    val interestRate: Double? = null,
    @SerialName("amount_per_month")
    val amountPerMonth: String? = null,
    @SerialName("upfront_fees")
    val upfrontFees: Double? = null
) : Parcelable
