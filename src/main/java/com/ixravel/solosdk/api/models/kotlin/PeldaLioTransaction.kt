/*
 * Gson maps the snake_case JSON keys named in each annotation onto these four read-only
 * transaction fields, and none of them has a default.
 */
package com.ixravel.solosdk.api.models.kotlin

import com.google.gson.annotations.SerializedName

data class PeldaLioTransaction(

    @SerializedName("id")
    val id: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("amount_currency")
    val amountCurrency: String
)
