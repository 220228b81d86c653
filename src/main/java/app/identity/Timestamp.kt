/*
 * Value-equal pair of string times, one global and one per subscription.
 */
package app.identity

data class Timestamp(
    val global: String,
    val subscription: String
)
