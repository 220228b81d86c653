/*
 * Holds the app-wide current locale and its strings, and updateLocale replaces both together; init
 * loads the English strings so that strings can be read before any update.
 */
package com.peldalio.shared.localization

object LocalizationManager {
    private lateinit var currentStrings: Strings
    private var currentLocale: Locale = Locale.En

    val locale: Locale
        get() = currentLocale
    val strings: Strings
        get() = currentStrings

    fun updateLocale(locale: Locale) {
        currentLocale = locale
        currentStrings = Locale.localizedStrings(locale)
    }

    init {
        updateLocale(currentLocale)
    }
}
