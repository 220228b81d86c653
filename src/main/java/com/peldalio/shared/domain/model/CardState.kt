/*
 * Sealed outcome of a card operation: success or failure with the card intent result, error
 * messages, or unknown.
 */
package com.peldalio.shared.domain.model

import com.peldalio.shared.datasource.network.model.card.CardIntentResult

sealed class CardState {
    class Success(val cardResult: CardIntentResult) : CardState()
    class Failed(val cardResult: CardIntentResult) : CardState()
    class Error(val errors: List<String>) : CardState()
    object Unknown : CardState()
}
