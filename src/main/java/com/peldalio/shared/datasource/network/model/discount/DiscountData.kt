/*
 * Pairs an optional discount with a text amount; null defaults let either be absent during
 * deserialization.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiscountData(
    val discount: DiscountItem? = null,
    val amount: String? = null
): Parcelable
