/*
 * Pairs an optional method type with an id; null defaults let missing JSON keys decode.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class LastUsedMethod(
    val type: LastUsedMethodType? = null,
    val id: String? = null,
) : Parcelable
