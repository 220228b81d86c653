/*
 * Holds an optional code that defaults to null when absent from serialized input, and is
 * Parcelable.
 */
package com.peldalio.shared.datasource.network.model.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Area(val code: String? = null): Parcelable
