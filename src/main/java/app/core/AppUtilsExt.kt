/*
 * Each function passes its argument straight to AppUtils's same-named static method and returns
 * its result.
 */
package app.core

/** Kotlin forms of the AppUtils helpers that Kotlin files import directly. */

fun String.toWesternDigits(): String = AppUtils.toWesternDigits(this)

fun logObject(value: Any?) = AppUtils.logObject(value)

fun saveDeviceFromResponse(response: String?) = AppUtils.saveDeviceFromResponse(response)
