package com.peldalio.shared.datasource.network.model.payout

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty JSON object still decodes.
 */
@Parcelize
@Serializable
public data class PayoutDetails(
    val data: PayoutData? = null,
    val status: Status? = null
) : Parcelable
