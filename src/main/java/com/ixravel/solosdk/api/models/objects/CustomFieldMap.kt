/*
 * Holds three feature flags read from custom fields. parse overwrites them in place from a
 * JSONObject, using the same hyphenated keys as the Gson names, and returns this same instance so
 * it can be chained.
 */
package com.ixravel.solosdk.api.models.objects

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.ext.JSONObjectExt
import org.json.JSONObject

data class CustomFieldMap(
    @SerializedName("can-purchase-coupons")
    var canPurchaseCoupons : Boolean = false,

    @SerializedName("can-redeem-coupons")
    var canRedeemCoupons : Boolean = false,

    @SerializedName("kudu-smiles-active")
    var kuduPromotionSettingsEnabled: Boolean = false
){


	fun parse(jsonObject: JSONObject?) : CustomFieldMap {
		// A null object leaves the current values as they are. Otherwise all three flags are
		// replaced by whatever toBoolean gives for each key.
		if (jsonObject != null) {
			with(JSONObjectExt) {
				canPurchaseCoupons = jsonObject.toBoolean("can-purchase-coupons")
				canRedeemCoupons = jsonObject.toBoolean("can-redeem-coupons")
				kuduPromotionSettingsEnabled = jsonObject.toBoolean("kudu-smiles-active")
			}
		}

		return this

	}
}
