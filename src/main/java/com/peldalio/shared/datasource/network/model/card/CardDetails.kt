/*
 * Pairs optional card data with an optional status, and both default to null when absent.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.payment.Status
import kotlinx.serialization.Serializable

@Serializable
data class CardDetails(
    val data: CardData? = null,
    val status: Status? = null,
)
