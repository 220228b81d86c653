/*
 * Holds card tokenization settings, read from snake_case JSON keys and passed between Android
 * components as a Parcelable.
 */
package com.peldalio.shared.datasource.network.model.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a JSON key that is missing stays null and does not fail
 * decoding.
 */
@Serializable
@Parcelize
data class TokenizeCardInfo(
    @SerialName("access_token")
    val accessToken: String? = null,
    @SerialName("is_live")
    val isLive: Boolean? = null,
    @SerialName("save_card")
    val saveCard: Boolean? = null,
    @SerialName("save_card_checkbox")
    val saveCardCheckbox: SaveCardCheckbox? = null
) : Parcelable
