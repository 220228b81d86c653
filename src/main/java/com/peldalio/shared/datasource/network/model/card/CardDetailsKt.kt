/*
 * Maps a network card-details response to domain card states and to intent-state details.
 * toCardState reads the action status string. getIntentStateDetails reads the SDK intent state
 * and, when a URL must be rendered, picks the URL and takes the render strategy from nextAction.
 */
package com.peldalio.shared.datasource.network.model.card

import com.peldalio.shared.datasource.network.model.common.IntentState
import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.RenderStrategy
import com.peldalio.shared.domain.model.CardState

/**
 * Only the exact strings SUCCESSFUL, FAILED and INLINE_FAILED produce a result. A null data,
 * actionData or status, or any other text, gives Unknown.
 */
fun CardDetails.toCardState(): CardState = when (data?.actionData?.status) {
    "SUCCESSFUL" -> CardState.Success(toCardIntentResult())
    "FAILED", "INLINE_FAILED" -> CardState.Failed(toCardIntentResult())
    else -> CardState.Unknown
}

fun CardDetails.getIntentStateDetails(): IntentStateDetails? = data?.getIntentStateDetails()

fun CardData.getIntentStateDetails(): IntentStateDetails? =
    when (intentSdkState) {
        // The redirect URL wins over iframeUrl. Both can be null, so the URL passed on may be
        // null.
        IntentState.URL_TO_RENDER ->
            IntentStateDetails.UrlToRender(
                actionData?.redirect?.redirectUrl ?: actionData?.iframeUrl,
                getRedirectStrategy()
            )

        IntentState.SUCCESS -> IntentStateDetails.CardIntentSuccessful

        IntentState.FAILED -> IntentStateDetails.CardIntentFailed

        IntentState.CLOSED -> IntentStateDetails.Closed

        IntentState.EXPIRED -> IntentStateDetails.Expired

        else -> null
    }

/**
 * An unmatched or null nextAction falls back to NONE.
 */
fun CardData.getRedirectStrategy(): RenderStrategy =
    when (nextAction) {
        "IFRAME" -> RenderStrategy.IFRAME
        "POPUP_IFRAME" -> RenderStrategy.POPUP_IFRAME
        "REDIRECT" -> RenderStrategy.REDIRECT
        else -> RenderStrategy.NONE
    }
