@file:JvmName("EmbedStyleKt")

package com.peldalio.sdk.android.model.embed

import io.ktor.util.encodeBase64
import kotlinx.serialization.json.Json

/**
 * Serializes the style to JSON and returns it Base64-encoded.
 */
fun EmbedStyle.getEmbedString(): String {
    val format = Json
    // Null fields are omitted, so an empty style encodes as {}.
    val jsonString = format.encodeToString(EmbedStyle.serializer(), this)

    // For example, {} becomes e30=.
    return jsonString.encodeBase64()
}
