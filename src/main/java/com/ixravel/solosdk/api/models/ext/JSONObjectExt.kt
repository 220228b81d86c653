/*
 * Reads one value of an org.json JSONObject by key and converts it to a String, Boolean, Int, Long
 * or Double. It follows the index-based array readers, with keys in place of positions. Each
 * reader fetches with opt, so an absent key gives a fallback instead of an exception, and then
 * branches on the value's runtime type. Three receiver extensions in the companion forward to the
 * two-argument readers. No state is kept between calls.
 */
package com.ixravel.solosdk.api.models.ext

import org.json.JSONObject

class JSONObjectExt {
    companion object {
        // Receiver forms of the readers below, for calls written as obj.toString("key").
        @JvmName("stringOf")
        fun JSONObject.toString(key: String): String = toString(this, key)

        @JvmName("intOf")
        fun JSONObject.toInt(key: String): Int = toInt(this, key)

        @JvmName("booleanOf")
        fun JSONObject.toBoolean(key: String): Boolean = toBoolean(this, key)

        @JvmStatic
        fun toString(obj: JSONObject, key: String): String {
            // A key mapped to JSON null comes back as JSONObject.NULL, which prints as "null". An
            // absent key comes back as null. Both return "", and so does a stored string "null".
            val value = obj.opt(key)?.toString() ?: ""
            if (value == "null") {
                return ""
            }
            else {
                return value
            }
        }
        @JvmStatic
        fun toString(obj: JSONObject, key: String, defaultValue: String = ""): String {
            val value = obj.opt(key)?.toString() ?: defaultValue
            if (value == "null") {
                return defaultValue
            }
            else {
                return value
            }
        }
        @JvmStatic
        fun toBoolean(obj: JSONObject, key: String): Boolean {
            // A string is true only if it equals "true", ignoring case. The number 0.9 truncates
            // to 0 and gives false. A Long value matches no branch and gives false.
            val value = obj.opt(key)
            return when(value) {
                is Boolean -> value
                is String -> value.toBoolean()
                is Double -> value.toInt() > 0
                is Int -> value > 0
                else -> false
            }
        }
        @JvmStatic
        fun toBoolean(obj: JSONObject, key: String, defaultValue: Boolean = false): Boolean {
            val value = obj.opt(key)
            return when(value) {
                is Boolean -> value
                is String -> value.toBoolean()
                is Double -> value.toInt() > 0
                is Int -> value > 0
                else -> defaultValue
            }
        }
        @JvmStatic
        fun toInt(obj: JSONObject, key: String): Int {
            // "3.9" is parsed through Double and gives 3. A Double past the Int range clamps, so
            // 3e9 gives Int.MAX_VALUE. A non-numeric string throws NumberFormatException.
            val value = obj.opt(key)
            return when(value) {
                is String -> value.toDouble().toInt()
                is Double -> value.toInt()
                is Int -> value
                else -> 0
            }
        }
        @JvmStatic
        fun toInt(obj: JSONObject, key: String, defaultValue: Int = 0): Int {
            val value = obj.opt(key)
            return when(value) {
                is String -> value.toDouble().toInt()
                is Double -> value.toInt()
                is Int -> value
                else -> defaultValue
            }
        }
        /**
         * Kotlin picks this overload when the default argument is a Long, and the result is then a
         * Long. Unlike the Int forms, it returns Long values unchanged. "12.9" gives 12, and 1e20
         * clamps to Long.MAX_VALUE.
         */
        @JvmStatic
        fun toInt(obj: JSONObject, key: String, defaultValue: Long = 0L): Long {
            val value = obj.opt(key)
            return when(value) {
                is String -> value.toDouble().toLong()
                is Double -> value.toLong()
                is Int -> value.toLong()
                is Long -> value
                else -> defaultValue
            }
        }

        @JvmStatic
        fun toLong(obj: JSONObject, key: String): Long {
            // A string goes through Double, so digits past 2^53 are rounded: "9007199254740993"
            // reads as 9007199254740992.
            return when(val value = obj.opt(key)) {
                is String -> value.toDouble().toLong()
                is Double -> value.toLong()
                is Int -> value.toLong()
                is Long -> value
                else -> 0L
            }
        }
        @JvmStatic
        fun toDouble(obj: JSONObject, key: String): Double {
            // A non-numeric string throws NumberFormatException. A Long value matches no branch
            // and yields 0.0.
            val value = obj.opt(key)
            return when(value) {
                is String -> value.toDouble()
                is Double -> value
                is Int -> value.toDouble()
                else -> 0.0
            }
        }
        @JvmStatic
        fun toDouble(obj: JSONObject, key: String, defaultValue: Double = 0.0): Double {
            val value = obj.opt(key)
            return when(value) {
                is String -> value.toDouble()
                is Double -> value
                is Int -> value.toDouble()
                else -> defaultValue
            }
        }
    }
}
