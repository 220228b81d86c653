/*
 * Immutable holder for four device identifiers, of which only gsfId may be null.
 */
package app.device

data class DeviceIdResult(
    val deviceId: String,
    val gsfId: String?,
    val androidId: String,
    val mediaDrmId: String,
)
