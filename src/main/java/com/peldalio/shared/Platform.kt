/*
 * Exposes one process-wide Android Platform, created when the property initializes.
 */
package com.peldalio.shared

interface Platform {
    val deviceInfo: String
    val name: String
}

internal fun getPlatform(): Platform = AndroidPlatform()

@get:JvmName("platform")
internal val platform: Platform = getPlatform()
