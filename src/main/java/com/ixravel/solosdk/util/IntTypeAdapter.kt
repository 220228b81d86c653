/*
 * Gson deserializer that reads an int from either a number or a numeric string, and gives 0 for a
 * boolean primitive.
 */
package com.ixravel.solosdk.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class IntTypeAdapter : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        return (json as JsonPrimitive).let {
            if (it.isString)
                // "12" gives 12, while "1.5" or "abc" throws NumberFormatException.
                it.asString.toInt()
            else if (it.isNumber)
                it.asInt
            else
                0
        }
    }
}
