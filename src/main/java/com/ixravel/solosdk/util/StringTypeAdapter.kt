/*
 * Gson deserializer that gives a String for any primitive: strings as they are, numbers as their
 * JSON text (12 becomes "12"), and booleans as "true" or "false".
 */
package com.ixravel.solosdk.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class StringTypeAdapter : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
        return (json as JsonPrimitive).let {
            when {
                it.isBoolean -> it.toString()
                it.isString -> it.asString
                it.isNumber -> it.asString
                else -> ""
            }
        }
    }
}
