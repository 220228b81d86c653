/*
 * Decodes a JsonElement into the reified type T by writing it back to a string and parsing it with
 * the shared jsonWithIgnoredUnknownKeys instance.
 */
@file:JvmName("BaseServiceKt")

package com.peldalio.shared.datasource.network.base

import com.peldalio.shared.util.extensions.jsonWithIgnoredUnknownKeys
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonElement

inline fun <reified T> JsonElement.convert(): T {
    return jsonWithIgnoredUnknownKeys
        .decodeFromString<T>(this.toString())
}
