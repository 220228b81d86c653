/*
 * Lists the languages the SDK accepts. Each one maps to a shared Locale through toLocale.
 */
package com.peldalio.sdk.android.common.locale

enum class SDKLocale {
    ARABIC,
    ENGLISH,
    FRENCH,
}
