package com.peldalio.shared.datasource.network.model.productItem

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One line of the intent's product list.
 */
@Serializable
@Parcelize
data class ProductItem(
    val name: String? = null,
    val description: String? = null,
    val price: Double? = null,
    val quantity: Int? = null,
    val category: String? = null
) : Parcelable
