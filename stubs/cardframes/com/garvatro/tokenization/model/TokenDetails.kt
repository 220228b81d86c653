/*
 * Stand-in for the card-frames SDK's token: what the card form hands back for a card.
 */
package com.garvatro.tokenization.model

data class TokenDetails(
    val token: String,
    val bin: String,
    val last4: String,
    val expiryMonth: Int,
    val expiryYear: Int,
)
