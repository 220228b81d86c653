/*
 * Gson deserializer for a list sent as JSON text inside a string; a fresh Gson parses that text
 * again, using the type from StringListTypeToken.
 */
package com.ixravel.solosdk.util

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

import typetokens.StringListTypeToken

open class StringListTypeAdapter<T> : JsonDeserializer<Any> {
    /**
     * Final, so subclasses can only fix T and cannot change the parsing.
     */
    final override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        val gson = Gson()
        // Objects, arrays and JSON null all give an empty list, so only primitives are parsed.
        return if (json.isJsonObject || !json.isJsonPrimitive) {
            listOf<T>()
        } else {
            gson.fromJson<List<T>>(
                    (json as JsonPrimitive).asString?:"[]",
                    StringListTypeToken().type
            )
        }
    }
}
