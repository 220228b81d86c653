/*
 * Holds a reward redemption, with its code, expiry text and optional QR data, that Gson maps from
 * hyphenated JSON keys.
 */
package com.ixravel.solosdk.api.models.objects.reward

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.QrData

/**
 * The type property is read from and written to the JSON key points.
 */
data class RewardRedemption(
    @SerializedName("points")
    var type: Int = 0,
    @SerializedName("value")
    var value: Double = 0.0,
    @SerializedName("code")
    var code: String = "",
    @SerializedName("expires-at")
    var expiresAt: String = "",
    @SerializedName("qr-data")
    var qrData: QrData? = null,
)
