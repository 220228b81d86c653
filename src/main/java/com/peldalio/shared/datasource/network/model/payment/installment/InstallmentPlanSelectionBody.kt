package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for selecting an installment plan.
 */
@Serializable
@Parcelize
internal data class InstallmentPlanSelectionBody(
    @SerialName("installment_id")
    val installmentId: String? = null,
    @SerialName("issuer_code")
    val issuerCode: String? = null,
) : Parcelable
