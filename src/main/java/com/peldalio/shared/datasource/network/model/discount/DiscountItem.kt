/*
 * Describes a discount by a title per Language, a DiscountType and a string value, each null when
 * missing from input.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.common.Language
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiscountItem(
    val title: Map<Language, String>? = null,
    val type: DiscountType? = null,
    val value: String? = null
): Parcelable
