package com.peldalio.shared.util.extensions

import com.peldalio.shared.datasource.network.model.payment.billingfields.OptionItem
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/**
 * The SDK's Json: keys the models do not declare are skipped.
 */
val jsonWithIgnoredUnknownKeys: Json = Json { ignoreUnknownKeys = true }

/**
 * A primitive gives its content, any other element its JSON text.
 */
fun List<JsonElement>.toStringContent(): List<String> =
    map { if (it is JsonPrimitive) it.content else it.toString() }

/**
 * Choices arrive as value to label.
 */
fun Map<String, String>.mapToChoicesList(): List<OptionItem> =
    map { (value, label) -> OptionItem(label = label, value = value) }
