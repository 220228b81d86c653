/*
 * A serializable, parcelable status record with only optional fields; only the "created" key is
 * renamed, to createdDate.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class OperationStatus(
    val id: String? = null,
    val value: String? = null,
    val code: String? = null,
    val message: String? = null,
    @SerialName("created") val createdDate: String? = null
) : Parcelable
