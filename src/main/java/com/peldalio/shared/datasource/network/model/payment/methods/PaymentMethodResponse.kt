/*
 * Decodes the outer payment methods response and carries its payload between Android components as
 * a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class PaymentMethodResponse(
    val data: PaymentMethodsData?,
) : Parcelable
