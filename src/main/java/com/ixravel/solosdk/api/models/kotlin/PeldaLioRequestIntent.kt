package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

/**
 * The body of POST payments/providers/money-hash/intent: the order to pay and its amount.
 */
data class PeldaLioRequestIntent(
    @SerializedName("order_id")
    val orderId: String = "",
    @SerializedName("amount")
    val amount: Double = 0.0
)
