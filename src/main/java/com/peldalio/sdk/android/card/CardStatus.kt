/*
 * Represents the outcome of a card flow as a sealed set of parcelable states: unknown, cancelled,
 * success or failure carrying a CardResult, or a list of error messages.
 */
package com.peldalio.sdk.android.card

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class CardStatus : Parcelable {
    @Parcelize
    object Unknown : CardStatus()

    @Parcelize
    object Cancelled : CardStatus()

    @Parcelize
    class Success(val result: CardResult) : CardStatus()

    @Parcelize
    class Failed(val result: CardResult) : CardStatus()

    @Parcelize
    class Error(val errors: List<String>) : CardStatus()
}
