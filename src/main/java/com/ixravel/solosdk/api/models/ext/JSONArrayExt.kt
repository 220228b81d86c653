/*
 * Reads one element of an org.json JSONArray by index and converts it to a String, Boolean, Int or
 * Double. Each type has two forms: one falls back to a fixed value, and the other falls back to a
 * default the caller passes in. Every reader fetches the element with opt, so a missing index
 * gives the fallback instead of an exception, and then branches on the element's runtime type. The
 * methods keep no state and can be called in any order.
 */
package com.ixravel.solosdk.api.models.ext

import org.json.JSONArray

class JSONArrayExt {
    companion object {

        @JvmStatic
        fun toString(obj: JSONArray, index: Int): String {
            // opt returns null past the end of the array and JSONObject.NULL for a JSON null,
            // which prints as "null". Both cases return "", and so does an element that is the
            // string "null".
            val value = obj.opt(index)?.toString() ?: ""
            if (value == "null") {
                return ""
            }
            else {
                return value
            }
        }
        @JvmStatic
        fun toString(obj: JSONArray, index: Int, defaultValue: String = ""): String {
            val value = obj.opt(index)?.toString() ?: defaultValue
            if (value == "null") {
                return defaultValue
            }
            else {
                return value
            }
        }
        @JvmStatic
        fun toBoolean(obj: JSONArray, index: Int, key: String): Boolean {
            // A string is true only if it equals "true", ignoring case. A number is truncated
            // before the sign test, so 0.7 gives false and 1.5 gives true. Any other type, such as
            // a Long, gives false.
            val value = obj.opt(index)
            return when(value) {
                is Boolean -> value
                is String -> value.toBoolean()
                is Double -> value.toInt() > 0
                is Int -> value > 0
                else -> false
            }
        }
        @JvmStatic
        fun toBoolean(obj: JSONArray, index: Int, defaultValue: Boolean = false): Boolean {
            val value = obj.opt(index)
            return when(value) {
                is Boolean -> value
                is String -> value.toBoolean()
                is Double -> value.toInt() > 0
                is Int -> value > 0
                else -> defaultValue
            }
        }
        @JvmStatic
        fun toInt(obj: JSONArray, index: Int): Int {
            // A string is parsed as a Double first, so "3.9" gives 3. A non-numeric string throws
            // NumberFormatException instead of returning 0. A Double is truncated toward zero, so
            // -2.7 gives -2.
            val value = obj.opt(index)
            return when(value) {
                is String -> value.toDouble().toInt()
                is Double -> value.toInt()
                is Int -> value
                else -> 0
            }
        }
        @JvmStatic
        fun toInt(obj: JSONArray, index: Int, defaultValue: Int = 0): Int {
            val value = obj.opt(index)
            return when(value) {
                is String -> value.toDouble().toInt()
                is Double -> value.toInt()
                is Int -> value
                else -> defaultValue
            }
        }
        /**
         * A Long element matches no branch and returns 0.0, and a string that is not a number
         * throws.
         */
        @JvmStatic
        fun toDouble(obj: JSONArray, index: Int): Double {
            val value = obj.opt(index)
            return when(value) {
                is String -> value.toDouble()
                is Double -> value
                is Int -> value.toDouble()
                else -> 0.0
            }
        }
        @JvmStatic
        fun toDouble(obj: JSONArray, index: Int, defaultValue: Double = 0.0): Double {
            val value = obj.opt(index)
            return when(value) {
                is String -> value.toDouble()
                is Double -> value
                is Int -> value.toDouble()
                else -> defaultValue
            }
        }
    }
}
