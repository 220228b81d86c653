/*
 * Holds a payment lookup reply that kotlinx.serialization decodes and Android can pass between
 * components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a reply missing either key still decodes.
 */
@Serializable
@Parcelize
data class LookupResponse(
    @SerialName("status") val status: Status? = null,
    @SerialName("data") val lookupData: LookupData? = null,
) : Parcelable
