/*
 * Describes a delivery area whose fields Gson can fill from annotated keys, or which parse builds
 * by hand from an org.json object.
 */
package com.ixravel.solosdk.api.models.objects.store

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt
import org.json.JSONObject

class DeliveryArea(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("minimum-order-amount")
    val minimumOrderAmount: Double? = null,
) {
    companion object {
        /**
         * JvmStatic lets Java callers write DeliveryArea.parse without going through Companion.
         */
        @JvmStatic
        fun parse(jsonObject: JSONObject?): DeliveryArea? {
            if (jsonObject != null) {
                // Arguments follow constructor order: id, name, then minimum order amount read as
                // a double.
                return DeliveryArea(
                    JSONObjectExt.toString(jsonObject, "id"),
                    JSONObjectExt.toString(jsonObject, "name"),
                    JSONObjectExt.toDouble(jsonObject, "minimum-order-amount"))
            }
            // A null input yields null, not an empty area.
            return null
        }
    }
}
