/*
 * Holds the optional shipping fields, billing fields and card-embed info read from the
 * "form_fields" JSON object; any missing key decodes to null, and Parcelable lets it travel in
 * Android bundles.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FormFields (
    @SerialName("shipping_fields") val shippingFields: List<FieldItem>? = null,
    @SerialName("billing_fields") val billingFields: List<FieldItem>? = null,
    @SerialName("card_embed") val tokenizeCardInfo: TokenizeCardInfo? = null
): Parcelable
