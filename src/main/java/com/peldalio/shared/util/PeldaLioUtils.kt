/*
 * Turns JSON trees and payment models into strings with the default kotlinx Json instance. The
 * extension forms just delegate to the functions that take nullable arguments. The JvmName
 * annotations give them distinct JVM names, because each extension would otherwise have the same
 * JVM signature as its overload.
 */
package com.peldalio.shared.util

import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.util.extensions.toStringContent

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

object PeldaLioUtils {
    /**
     * A null object yields null rather than the string "null".
     */
    fun convertToString(item: JsonObject?): String? {
        return item?.let {
            Json.encodeToString(JsonObject.serializer(), it)
        }
    }

    fun convertToStringList(items: List<JsonElement>?): List<String>? {
        return items?.toStringContent()
    }

    @JvmName("convertObjectToString")
    fun JsonObject.convertToString(): String? = convertToString(this)

    @JvmName("convertElementsToStringList")
    fun List<JsonElement>.convertToStringList(): List<String>? = convertToStringList(this)

    fun getIntentStateDetailsJson(state: IntentStateDetails) =
        Json.encodeToString(IntentStateDetails.serializer(), state)

    fun getNativePayDateJson(data: NativePayData) =
        Json.encodeToString(NativePayData.serializer(), data)
}
