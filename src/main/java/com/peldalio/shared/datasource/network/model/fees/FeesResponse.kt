/*
 * Holds the optional "data" fees payload. Its null default lets a response without that key still
 * decode.
 */
package com.peldalio.shared.datasource.network.model.fees

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FeesResponse(
    val data: FeesData? = null
) : Parcelable
