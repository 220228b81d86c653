package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable

import com.peldalio.shared.datasource.network.model.payment.Status

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Response holding the available installment plans.
 */
@Serializable
@Parcelize
data class InstallmentPlansResponse(
    val data: InstallmentPlansResponseData? = null,
    val status: Status? = null,
) : Parcelable
