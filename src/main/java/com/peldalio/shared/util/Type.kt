/*
 * Maps an intent kind string to its entry, along with the path suffix used to fetch that kind's
 * results.
 */
package com.peldalio.shared.util

enum class Type(val type: String, val resultSuffix: String) {
    PAYMENT("payment", "client/payments/intents/"),
    PAYOUT("payout", "client/payout/intents/"),
    CARDS("card", "client/tokens/intents/"),
    VAULT("vault", "tokens/");

    companion object {
        fun from(type: String): Type {
            // The match is exact and case-sensitive, so "Card" or any unknown string falls back to
            // PAYMENT.
            return Type.entries.find { it.type == type } ?: PAYMENT
        }
    }
}
