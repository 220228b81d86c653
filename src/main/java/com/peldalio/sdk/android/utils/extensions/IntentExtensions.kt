/*
 * Reads a typed Parcelable extra from an Intent, or null when there are no extras or no such key.
 */
package com.peldalio.sdk.android.utils.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable

public inline fun <reified T : Parcelable> Intent.getParcelableExtraOrNull(key: String): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    extras?.getParcelable(key, T::class.java)
} else {
    // Below API 33, only the untyped deprecated getter exists, so T comes from the return type.
    @Suppress("DEPRECATION") extras?.getParcelable(key)
}
