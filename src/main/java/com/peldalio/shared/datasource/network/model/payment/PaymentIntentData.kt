/*
 * Models a payment intent with optional data and status, each null when absent.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One type serves both Android parceling and kotlinx.serialization decoding.
 */
@Parcelize
@Serializable
data class PaymentIntentData(
    val data: PaymentInformation? = null,
    val status: Status? = null
) : Parcelable
