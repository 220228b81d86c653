/*
 * Turns a server error payload into a message for the user. getErrorMessage reads the error entry
 * of a JSONObject and maps its code to a translation key. When no translation is found it falls
 * back to the entry's detail text, then to the caller's default. defaultErrorMessage supplies a
 * fallback in the current language.
 */
package com.ixravel.util.handler

import app.core.AppHelper
import app.core.AppPreferences
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ErrorHandler {

    @JvmStatic
    val defaultErrorMessage: String
        get() = if (AppHelper.getInstance().isArabic) {
            "التطبيق قيد الصيانة حاليًا، يرجى المحاولة مرة أخرى لاحقًا"
        } else {
            "The app is currently under maintenance, Please try again later"
        }

    @JvmStatic
    fun getErrorMessage(o: Any, defaultErrorMsg: String, forceErrorMessage: String? = null): String {
        if (forceErrorMessage != null) {
            return forceErrorMessage
        }
        var errorMessage = defaultErrorMsg
        try {
            if (o is JSONObject) {
                // Throws JSONException when there is no error key, and the catch turns that into
                // the default message; input that is not a JSONObject skips parsing entirely. For
                // example, {"error":{"code":"42","detail":"Bad"}} builds key error_code_42, and if
                // the lookup gives back that key, Bad is returned.
                val errorObject = o.get("error")
                var errorCode = ""
                if (errorObject is JSONObject) {
                    if (errorObject.has("code")) {
                        errorCode = "error_code_" + errorObject.getString("code")
                    }
                    if (errorCode.isNotEmpty())
                        errorMessage = AppPreferences.getInstance().translate(errorCode)

                    if (translationNotFound(errorCode, errorMessage)) {
                        return if (errorObject.has("detail") && !errorObject.isNull("detail")) {
                            errorObject.getString("detail")
                        } else errorMessage
                    }

                } else if (errorObject is JSONArray) { // considering only one error at a time
                    if (errorObject.length() > 0) {
                        val errorEl = errorObject.getJSONObject(0)
                        if (errorEl.has("code")) {
                            errorCode = "error_code_" + errorEl.getString("code")
                        }
                        if (errorCode.isNotEmpty())
                            errorMessage = AppPreferences.getInstance().translate(errorCode)
                        if (translationNotFound(errorCode, errorMessage)) {
                            return if (errorEl.has("detail") && !errorEl.isNull("detail")) {
                                errorEl.getString("detail")
                            } else errorMessage
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return errorMessage
    }

    private fun translationNotFound(key: String, errorMsg: String): Boolean {
        // Counts the lookup as failed when there was no code, the result is empty, or the result
        // equals the key ignoring case.
        return key.length == 0 || errorMsg.length == 0 || key.equals(errorMsg, ignoreCase = true)
    }
}
