/*
 * Installment-plans response, decoded from JSON by kotlinx.serialization and parcelable for
 * passing between Android components.
 */
package com.peldalio.shared.datasource.network.model.payment.installment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so absent keys are allowed.
 */
@Serializable
@Parcelize
data class InstallmentPlansResponseData(
    val plans: List<Plan>? = null,
    @SerialName("provider_related_fields")
    val providerRelatedFields: ProviderRelatedFields? = null,
    @SerialName("plan_metadata")
    val planMetadata: PlanMetadata? = null
) : Parcelable
