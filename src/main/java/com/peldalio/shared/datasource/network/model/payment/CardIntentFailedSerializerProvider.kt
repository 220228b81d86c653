/*
 * Supplies a serializer that encodes the CardIntentFailed object as "card_intent_failed"; the
 * suppression allows use of the library-internal ObjectSerializer, and each call builds a new
 * instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CardIntentFailedSerializerProvider: () -> KSerializer<IntentStateDetails.CardIntentFailed> {
    override fun invoke(): KSerializer<IntentStateDetails.CardIntentFailed> =
        ObjectSerializer("card_intent_failed", IntentStateDetails.CardIntentFailed, arrayOf())
}
