package com.peldalio.shared.util

import com.peldalio.shared.datasource.network.model.payment.IntentStateDetails
import com.peldalio.shared.datasource.network.model.payment.NativePayData
import com.peldalio.shared.util.extensions.toStringContent

import kotlinx.serialization.json.Json
import rd.A_2
import rd.n_2

object PeldaLioUtils {
    /**
     * A null item gives null instead of an encoded empty value.
     */
    fun convertToString(item: A_2?): String? {
        return item?.let {
            Json.encodeToString(A_2.serializer(), it)
        }
    }

    /**
     * Null list in, null out; an empty list passes through to toStringContent.
     */
    fun convertToStringList(items: List<n_2>?): List<String>? {
        return items?.toStringContent()
    }

    /**
     * Both encoders use the default Json instance, so no custom configuration applies.
     */
    fun getIntentStateDetailsJson(state: IntentStateDetails) =
        Json.encodeToString(IntentStateDetails.serializer(), state)

    fun getNativePayDateJson(data: NativePayData) =
        Json.encodeToString(NativePayData.serializer(), data)
}
