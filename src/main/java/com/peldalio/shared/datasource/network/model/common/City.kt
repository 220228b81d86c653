/*
 * Holds an optional code and a map of Area values keyed by string, both null when absent;
 * serializable and Parcelable.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class City(val code: String? = null, val areas: Map<String, Area>? = null): Parcelable
