/*
 * An immutable record of a point-of-sale points redemption, with an optional QR payload. Each
 * field has @Expose, so it is kept by Gson setups that only handle exposed fields.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LoyaltyPointsPosRedemption (
    @SerializedName("points")
    @Expose
    val points: Int = 0,
    @SerializedName("value")
    @Expose
    val value: Double = 0.0,
    @SerializedName("code")
    @Expose
    val code: String = "",
    @SerializedName("expires-at")
    @Expose
    val expiresAt: String = "",
    @SerializedName("qr-data")
    @Expose
    val qrData: QrData? = null
)
