/*
 * Gson deserializer that turns a boolean, string or number primitive into a Boolean, accepting
 * loose encodings such as "True" or 1.
 */
package com.ixravel.solosdk.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive

import java.lang.reflect.Type
import java.util.Locale

class BooleanTypeAdapter : JsonDeserializer<Any> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
        val primitive = json as JsonPrimitive
        return if (primitive.isBoolean) {
            primitive.asBoolean
        } else if (primitive.isString) {
            // Case-insensitive match in the default locale: "TRUE" gives true, while "yes" or "1"
            // gives false.
            primitive.asString.lowercase(Locale.getDefault()) == "true"
        } else if (primitive.isNumber) {
            primitive.asInt != 0
        } else {
            false
        }
    }
}
