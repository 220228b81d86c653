/*
 * Maps each SDK locale to the shared localization Locale. The JvmName annotation sets the Java
 * class name to SDKLocaleKt.
 */
@file:JvmName("SDKLocaleKt")

package com.peldalio.sdk.android.common.locale

import com.peldalio.shared.localization.Locale

fun SDKLocale.toLocale() = when (this) {
    SDKLocale.ENGLISH -> Locale.En
    SDKLocale.ARABIC -> Locale.Ar
    SDKLocale.FRENCH -> Locale.Fr
}
