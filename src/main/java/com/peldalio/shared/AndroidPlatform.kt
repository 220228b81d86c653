/*
 * Describes the running Android device from the static Build fields, read once when an instance is
 * made, as a short name with the SDK level and a long comma-separated report.
 */
package com.peldalio.shared

import android.os.Build

internal class AndroidPlatform : Platform {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
    /**
     * On SDK 34, name is "Android 34" and this report begins "Android Device Info, SDK: 34, Model:
     * ...".
     */
    override val deviceInfo: String = "Android Device Info, " +
        "SDK: ${Build.VERSION.SDK_INT}, " +
        "Model: ${Build.MODEL}, " +
        "Manufacturer: ${Build.MANUFACTURER}, " +
        "Brand: ${Build.BRAND}, " +
        "Product: ${Build.PRODUCT}, " +
        "Device: ${Build.DEVICE}, " +
        "Hardware: ${Build.HARDWARE}, " +
        "Board: ${Build.BOARD}, " +
        "Bootloader: ${Build.BOOTLOADER}, " +
        "Host: ${Build.HOST}, " +
        "ID: ${Build.ID}, " +
        "Tags: ${Build.TAGS}, " +
        "Type: ${Build.TYPE}, " +
        "User: ${Build.USER}, " +
        "Fingerprint: ${Build.FINGERPRINT}"
}
