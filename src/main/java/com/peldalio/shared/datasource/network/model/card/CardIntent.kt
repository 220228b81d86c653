/*
 * Serializable card-intent payload. All fields default to null, and the two display flags map to
 * snake_case JSON keys.
 */
package com.peldalio.shared.datasource.network.model.card

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CardIntent(
    val id: String? = null,
    @SerialName(value = "hide_amount_sidebar") val hideAmountSidebar: Boolean? = null,
    @SerialName(value = "hide_header") val hideHeader: Boolean? = null
)
