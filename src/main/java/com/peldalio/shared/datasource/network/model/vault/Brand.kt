/*
 * Maps lowercase card brand strings in JSON, such as visa or mada, to enum constants that each
 * carry a capitalised display name in brandName.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
enum class Brand(val brandName: String): Parcelable {

    @SerialName("visa")
    VISA(brandName = "Visa"),
    @SerialName("mastercard")
    MASTERCARD(brandName = "Mastercard"),
    @SerialName("mada")
    MADA(brandName = "Mada"),
    @SerialName("unknown")
    UNKNOWN(brandName = "Unknown");
}
