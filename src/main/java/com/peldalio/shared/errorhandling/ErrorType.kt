/*
 * Categories of MHThrowable, parcelable and serializable; SerialName sets each constant's encoded
 * name to a lowercase string, such as "card_validation" for CARD_VALIDATION.
 */
package com.peldalio.shared.errorhandling

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class ErrorType : Parcelable {
    @SerialName("network")
    NETWORK,

    @SerialName("unknown")
    UNKNOWN,

    @SerialName("card_validation")
    CARD_VALIDATION,

    @SerialName("cancelled")
    CANCELLED
}
