/*
 * Gathers a native payment form's card, billing and shipping entries as string maps, plus a
 * VaultData value, into one serializable, parcelable request.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.vault.VaultData
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so NativeFormRequest() yields three empty maps and a new VaultData().
 */
@Serializable
@Parcelize
data class NativeFormRequest(
    @SerialName("card_fields") val cardFields: Map<String, String> = emptyMap(),
    @SerialName("billing_fields") val billingData: Map<String, String> = emptyMap(),
    @SerialName("shipping_fields") val shippingFields: Map<String, String> = emptyMap(),
    @SerialName("card_embed") val vaultData: VaultData = VaultData(),
) : Parcelable
