@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Returns an ObjectSerializer for the Processing object under serial name "processing", and the
 * suppression is what allows use of the library-internal ObjectSerializer.
 */
internal object ProcessingSerializerProvider: () -> KSerializer<IntentStateDetails.Processing> {
    override fun invoke(): KSerializer<IntentStateDetails.Processing> =
        ObjectSerializer("processing", IntentStateDetails.Processing, arrayOf())
}
