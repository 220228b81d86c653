/*
 * CardResult is serializable and parcelable, so it can be passed back in an Intent. toCardStatus
 * maps the shared CardState into the SDK's CardStatus. Success and Failed copy the result's id,
 * status and converted brand settings, Error passes its errors through, and Unknown maps to
 * Unknown.
 */
package com.peldalio.sdk.android.card

import android.os.Parcelable
import com.peldalio.sdk.android.model.BrandSettings
import com.peldalio.sdk.android.model.toBrandSettings
import com.peldalio.shared.domain.model.CardState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A card intent's outcome as the SDK hands it back.
 */
@Serializable
@Parcelize
data class CardResult(
    val id: String? = null,
    val status: String? = null,
    val brandSettings: BrandSettings? = null
) : Parcelable

/**
 * Brand settings stay null when the result has none; otherwise they go through toBrandSettings.
 */
internal fun CardState.toCardStatus(): CardStatus = when (this) {
    is CardState.Success -> CardStatus.Success(
        CardResult(cardResult.id, cardResult.status, cardResult.brandSettings?.toBrandSettings())
    )
    is CardState.Failed -> CardStatus.Failed(
        CardResult(cardResult.id, cardResult.status, cardResult.brandSettings?.toBrandSettings())
    )
    is CardState.Error -> CardStatus.Error(errors)
    CardState.Unknown -> CardStatus.Unknown
}
