package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a saved card asks for its CVV, and how long it is.
 */
@Serializable
@Parcelize
data class CvvConfig(
    @SerialName("cvv_required") val cvvRequired: Boolean? = null,
    @SerialName("digits_count") val digitsCount: Int? = null
) : Parcelable
