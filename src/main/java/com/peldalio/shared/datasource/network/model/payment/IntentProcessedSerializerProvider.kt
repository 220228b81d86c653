/*
 * Returns an ObjectSerializer that encodes the IntentProcessed object as "intent_processed" and,
 * on decoding, always yields that same object rather than creating a new one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object IntentProcessedSerializerProvider: () -> KSerializer<IntentStateDetails.IntentProcessed> {
    override fun invoke(): KSerializer<IntentStateDetails.IntentProcessed> =
        ObjectSerializer("intent_processed", IntentStateDetails.IntentProcessed, arrayOf())
}
