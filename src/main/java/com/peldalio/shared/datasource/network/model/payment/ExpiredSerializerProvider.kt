/*
 * Returns an ObjectSerializer for the Expired object under serial name "expired"; the file-level
 * suppression is what permits referencing the library-internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.peldalio.shared.datasource.network.model.payment

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object ExpiredSerializerProvider: () -> KSerializer<IntentStateDetails.Expired> {
    override fun invoke(): KSerializer<IntentStateDetails.Expired> =
        ObjectSerializer("expired", IntentStateDetails.Expired, arrayOf())
}
