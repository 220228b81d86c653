/*
 * Carries an amount with its currency and maximum payout, decodable from JSON and parcelable
 * between Android components.
 */
package com.peldalio.sdk.android.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes.
 */
@Serializable
@Parcelize
data class AmountData(
    @SerialName("value")
    val value: String? = null,
    @SerialName("formatted")
    val formatted: Double? = null,
    @SerialName("currency")
    val currency: String? = null,
    @SerialName("maxPayout")
    val maxPayout: Double? = null
) : Parcelable
