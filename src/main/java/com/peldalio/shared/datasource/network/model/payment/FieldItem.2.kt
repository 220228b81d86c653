package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class FieldItem(
    @SerialName("min_length") val minLength: Int? = null,
    @SerialName("read_only") val readOnly: Boolean? = false,
    val label: String? = null,
    val type: String? = null,
    val value: String? = null,
    @SerialName("min_value") val minValue: Int? = null,
    @SerialName("max_value") val maxValue: Int? = null,
    @SerialName("max_string_length") val maxStringLength: String? = null,
    val required: Boolean? = false,
    @SerialName("error_messages") val errorMessages: ErrorMessagesData?,
    @SerialName("field_name") val fieldName: String? = null,
    @SerialName("max_length") val maxLength: Int? = 0,
    @SerialName("help_text") val helpText: String? = null,
    val choices: Map<String, String>? = null
) : Parcelable
