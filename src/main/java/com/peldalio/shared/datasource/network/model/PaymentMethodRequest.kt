package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import com.peldalio.shared.datasource.network.model.customfields.CustomFieldValue
import com.peldalio.shared.datasource.network.serializers.CustomFieldValueSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Optional fields are only encoded when they hold a value.
@OptIn(ExperimentalSerializationApi::class)
@Parcelize
@Serializable
data class PaymentMethodRequest(
    val currency: String,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val amount: Double? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val customer: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) @SerialName("flow_id") val flowId: String? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER) val operation: IntentOperation? = null,
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    @SerialName("custom_fields")
    val customFields: Map<String, @Serializable(with = CustomFieldValueSerializer::class) @kotlinx.parcelize.RawValue CustomFieldValue>? = null
) : Parcelable
