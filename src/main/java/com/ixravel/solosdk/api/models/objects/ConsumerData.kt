/*
 * Wraps consumer statistics under the JSON key meta; it defaults to an empty ConsumerMeta, so a
 * new instance never holds null there.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ConsumerData(
        @Expose
        @SerializedName("meta")
        var meta: ConsumerMeta = ConsumerMeta()
)
