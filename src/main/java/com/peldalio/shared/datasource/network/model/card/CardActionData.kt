/*
 * Holds the optional action part of a card response, decoded with kotlinx.serialization.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.Redirect
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so missing keys still decode.
 */
@Serializable
data class CardActionData(
    val status: String? = null,
    val redirect: Redirect? = null,
    @SerialName("iframe_url")
    val iframeUrl: String? = null
)
