/*
 * Returns an ObjectSerializer that writes the Closed object as an empty structure named "closed"
 * and decodes back to that single instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ClosedSerializerProvider: () -> KSerializer<IntentStateDetails.Closed> {
    override fun invoke(): KSerializer<IntentStateDetails.Closed> =
        ObjectSerializer("closed", IntentStateDetails.Closed, arrayOf())
}
