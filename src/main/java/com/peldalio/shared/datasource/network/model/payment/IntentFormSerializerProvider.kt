/*
 * Supplies a serializer for the IntentForm object named "intent_form", matching the name used for
 * it in IntentStateDetailsSerializerProvider, and each call builds a new instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object IntentFormSerializerProvider: () -> KSerializer<IntentStateDetails.IntentForm> {
    override fun invoke(): KSerializer<IntentStateDetails.IntentForm> =
        ObjectSerializer("intent_form", IntentStateDetails.IntentForm, arrayOf())
}
