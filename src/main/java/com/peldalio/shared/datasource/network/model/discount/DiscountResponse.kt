/*
 * Wraps the discount payload under a data field, which stays null when the response omits it.
 */
package com.peldalio.shared.datasource.network.model.discount

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class DiscountResponse(val data: DiscountData? = null) : Parcelable
