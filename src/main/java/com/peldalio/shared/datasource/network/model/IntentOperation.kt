/*
 * Represents an intent's operation, serialized by its string code, with a lookup from a code back
 * to its entry.
 */
package com.peldalio.shared.datasource.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class IntentOperation(val operation: String) : Parcelable {
    @SerialName("purchase")
    PURCHASE("purchase"),
    @SerialName("authorize")
    AUTHORIZE("authorize");

    companion object {
        /**
         * The match is exact and case-sensitive, and unknown codes give null, so "Purchase"
         * returns null.
         */
        fun from(operation: String): IntentOperation? {
            return entries.find { it.operation == operation }
        }
    }
}
