/*
 * Pairs a Brand with its icon URL and first six digits, which default to an empty string.
 */
package com.peldalio.shared.datasource.network.model.vault

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CardBrand(
    val brand: Brand,
    val first6Digits: String = "",
    val brandIconUrl: String
): Parcelable
