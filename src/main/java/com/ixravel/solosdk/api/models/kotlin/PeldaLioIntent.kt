package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/**
 * A payment intent the server opened with the PeldaLio provider, with the transaction it holds.
 */
data class PeldaLioIntent(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("transaction")
    val transaction: PeldaLioTransaction? = null
)
