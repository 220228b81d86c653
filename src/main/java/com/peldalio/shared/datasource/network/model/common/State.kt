/*
 * Holds one state's optional code and its cities keyed by name, serializable and parcelable.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class State(
    val code: String?=null,
    val cities: Map<String, City>?=null

) : Parcelable
