/*
 * Describes one express payment option as exchanged with the network, with the same object
 * passable between Android components through Parcelize. Every property is nullable and defaulted,
 * so a missing JSON key decodes to null, except type, which falls back to EXPRESS_METHOD.
 */
package com.peldalio.shared.datasource.network.model.payment.methods

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.datasource.network.model.payment.billingfields.InputField
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without SerialName use their Kotlin name as the JSON key, so isSelected is read from
 * "isSelected". An explicit null for type stays null, because the default applies only when the
 * key is absent.
 */
@Serializable
@Parcelize
data class ExpressMethod(
    val id: String? = null,
    val title: String? = null,
    val isSelected: Boolean? = null,
    @SerialName("confirmation_required")
    val confirmationRequired: Boolean? = null,
    val icons: List<String>? = null,
    val type: MethodType? = MethodType.EXPRESS_METHOD,
    @SerialName("required_billing_fields")
    val requiredBillingFields: List<InputField>? = null,
    @SerialName("required_shipping_fields")
    val requiredShippingFields: List<InputField>? = null,
    @SerialName("native_pay_data")
    val nativePayData: NativePayData? = null,
) : Parcelable
