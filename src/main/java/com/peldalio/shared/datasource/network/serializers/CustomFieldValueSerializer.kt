/*
 * Writes a CustomFieldValue as a bare primitive rather than an object, choosing the encoder call
 * from the variant so the string, int, boolean, float or double appears directly in the output.
 * Reading is not supported.
 */
package com.peldalio.shared.datasource.network.serializers

import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

object CustomFieldValueSerializer : KSerializer<CustomFieldValue> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("CustomFieldValue")

    override fun deserialize(decoder: Decoder): CustomFieldValue {
        // Any attempt to decode throws, so this serializer only works for outgoing data.
        throw NotImplementedError("Deserialization is not implemented")
    }

    override fun serialize(
        encoder: Encoder,
        value: CustomFieldValue,
    ) {
        // Example: IntValue(3) is written as the number 3, not as an object with a value field.
        when (value) {
            is CustomFieldValue.StringValue -> encoder.encodeString(value.value)
            is CustomFieldValue.IntValue -> encoder.encodeInt(value.value)
            is CustomFieldValue.BooleanValue -> encoder.encodeBoolean(
                value.value,
            )

            is CustomFieldValue.FloatValue -> encoder.encodeFloat(value.value)
            is CustomFieldValue.DoubleValue -> encoder.encodeDouble(value.value)
        }
    }
}
