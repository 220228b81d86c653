/*
 * Holds a custom field's value as exactly one typed variant: boolean, double, float, int or
 * string.
 */
package com.peldalio.shared.datasource.network.model.customfields

import kotlinx.serialization.Serializable

/**
 * Being sealed, kotlinx.serialization encodes each subclass polymorphically, tagged with a type
 * discriminator.
 */
@Serializable
sealed class CustomFieldValue {
    @Serializable
    data class BooleanValue(val value: Boolean) : CustomFieldValue()

    @Serializable
    data class DoubleValue(val value: Double) : CustomFieldValue()

    @Serializable
    data class FloatValue(val value: Float) : CustomFieldValue()

    @Serializable
    data class IntValue(val value: Int) : CustomFieldValue()

    @Serializable
    data class StringValue(val value: String) : CustomFieldValue()
}
