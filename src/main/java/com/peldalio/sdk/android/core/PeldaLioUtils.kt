/*
 * Turns card and intent results into JSON strings with kotlinx.serialization's default Json,
 * logging each value first; both result types therefore need serializers.
 */
package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.card.CardResult
import com.peldalio.sdk.android.result.IntentResult
import com.peldalio.shared.util.DefaultLogManager
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object PeldaLioUtils {
    fun convertCardResultToJson(value: CardResult): String {
        DefaultLogManager.info("Converting CardResult to JSON for value: $value")

        // also leaves the encoded string unchanged and only adds a success log after encoding.
        return Json.encodeToString(value).also {
            DefaultLogManager.info("Successfully converted CardResult to JSON")
        }
    }

    fun convertIntentResultToJson(value: IntentResult): String {
        DefaultLogManager.info("Converting IntentResult to JSON for value: $value")

        return Json.encodeToString(value)
    }
}
