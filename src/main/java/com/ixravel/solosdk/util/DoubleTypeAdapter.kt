/*
 * Gson deserializer that reads a double from either a number or a numeric string, and gives 0.0
 * for a boolean primitive.
 */
package com.ixravel.solosdk.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type

class DoubleTypeAdapter : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        return (json as JsonPrimitive).let {
            if (it.isString)
                // A non-numeric string such as "abc" throws NumberFormatException.
                it.asString.toDouble()
            else if (it.isNumber)
                it.asDouble
            else
                0.0
        }
    }
}
