/*
 * Supplies a serializer for the CardIntentSuccessful object under the serial name
 * "card_intent_successful", the same name IntentStateDetailsSerializerProvider gives this subtype,
 * and each call builds a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object CardIntentSuccessfulSerializerProvider: () -> KSerializer<IntentStateDetails.CardIntentSuccessful> {
    override fun invoke(): KSerializer<IntentStateDetails.CardIntentSuccessful> =
        ObjectSerializer("card_intent_successful", IntentStateDetails.CardIntentSuccessful, arrayOf())
}
