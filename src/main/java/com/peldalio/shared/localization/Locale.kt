/*
 * Lists the supported locales and maps each to a new instance of its Strings implementation.
 */
package com.peldalio.shared.localization

enum class Locale {
    En, Ar, Fr;

    companion object {
        fun localizedStrings(locale: Locale): Strings = when (locale) {
            En -> EnStrings()
            Ar -> ArStrings()
            Fr -> FrStrings()
        }
    }
}
