/*
 * Holds an application's configuration as read from the server, with Gson field names matching the
 * JSON keys, and derives order and payment type sets from its comma-separated string fields. parse
 * fills the constructor properties in place from a JSONObject and returns the same instance. The
 * four derived sets are computed inside their getters on every read, from whatever strings are
 * current at that moment, so they should be read after parse has run. The endpoint lists are the
 * only fields converted through Gson rather than through the JSONObject helpers.
 */
package com.ixravel.solosdk.api.models.objects

import app.util.GsonProvider
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toBoolean
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toInt
import com.ixravel.solosdk.api.models.ext.JSONObjectExt.Companion.toString
import com.ixravel.solosdk.api.models.objects.endpoint.Endpoint
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Because this is a data class, equals, hashCode and copy cover only these constructor properties,
 * so a copy starts with empty derived sets and rebuilds them on its first read.
 */
data class ApplicationAttributes(
    @SerializedName("created-at") var createdAt: String = "",
    @SerializedName("updated-at") var updatedAt: String = "",
    @SerializedName("label") var label: String = "",
    @SerializedName("logo-uri") var logo: String = "",
    @SerializedName("theme") var theme: Theme = Theme(),
    @SerializedName("auth") var auth: String = "",
    @SerializedName("key") var key: String = "",
    @SerializedName("default-menu-id") var defaultMenuId: Int = 0,
    @SerializedName("slider-id") var sliderId: Int = 0,
    @SerializedName("google-arn") var googleArn: String = "",
    @SerializedName("apple-arn") var appleArn: String = "",
    @SerializedName("web-arn") var webArn: String = "",
    @SerializedName("broadcast-topic-arn") var broadcastTopicArn: String = "",
    @SerializedName("allowed-payments-pickup") var allowedPaymentsPickup: String = "",
    @SerializedName("allowed-payments-deliver") var allowedPaymentsDeliver: String = "",
    @SerializedName("payment-gateway") var paymentGateway: String = "",
    @SerializedName("force-location") var forceLocation: Int = 0,
    @SerializedName("allowed-order-types") var allowedOrderTypes: String? = null,
    @SerializedName("force-update") var forceUpdate: ForceUpdate? = null,
    @SerializedName("home_screen_design") var homeScreenDesign: String = "default",
    @SerializedName("menu-ref") var menuRef: String = "",
    @SerializedName("content-uri") var contentUri: String = "",
    @SerializedName("default-content-url") var defaultContentUri: String = "",
    @SerializedName("menu-only")  var menuOnly: Boolean = false,
    @SerializedName("settings") var settings: CategorySettings = CategorySettings(),
    @SerializedName("order-type-menus") var orderTypeMenus : List<OrderTypeMenus> = listOf(),
    @SerializedName("is-multi-payment-allowed`") var isMultiPaymentAllowed : Boolean = true,
    @SerializedName("captcha-endpoints") var captchaEndpoints: List<Endpoint> = listOf(),
    @SerializedName("hmac-endpoints") var hmacEndpoints: List<Endpoint> = listOf()
)
{
    // The type sets below accumulate across calls; each getter adds to what is already stored.
    var orderTypes: Set<OrderType> = setOf()
        private set
        get() {
            // A null or empty allowedOrderTypes skips all matching and returns the stored set as
            // it is, which is empty until something has been added.
            if (allowedOrderTypes?.isNotEmpty() == true) {
                // Matching is by substring, so "deliver" also matches a value such as "delivery",
                // and all listed values are checked together in one string.
                if (allowedOrderTypes?.contains("deliver") == true) {
                    field = field + OrderType.DELIVERY
                }
                // For example, "to-go,eat-in" gives PICKUP and DINE_IN, because "to-go" is treated
                // the same as "pickup".
                if (allowedOrderTypes?.contains("pickup") == true || allowedOrderTypes?.contains("to-go") == true) {
                    field = field + OrderType.PICKUP
                }
                if (allowedOrderTypes?.contains("elvetro") == true) {
                    field = field + OrderType.ELVETRO
                }
                if (allowedOrderTypes?.contains("eat-in") == true) {
                    field = field + OrderType.DINE_IN
                }
                if (allowedOrderTypes?.contains("drive-thru") == true) {
                    field = field + OrderType.DRIVE_THRU
                }

                // The DELIVERY fallback is stored in the field, so it stays in the set on later
                // reads even if other types are matched afterwards.
                if (field.isEmpty()) {
                    field = setOf(OrderType.DELIVERY)
                }
            }
            return field
        }

    // Built from the types of orderTypeMenus instead of allowedOrderTypes. It recognises no
    // drive-thru value and has no fallback, so an empty orderTypeMenus list returns the stored set
    // unchanged.
    var menuOrderTypes: Set<OrderType> = setOf()
        private set
        get() {
            for (menus in orderTypeMenus) {
                if (menus.type.contains("deliver")) {
                    field = field + OrderType.DELIVERY
                }
                if (menus.type.contains("pickup") || menus.type.contains("to-go")) {
                    field = field + OrderType.PICKUP
                }
                if (menus.type.contains("eat-in")) {
                    field = field + OrderType.DINE_IN
                }
                if (menus.type.contains("elvetro")) {
                    field = field + OrderType.ELVETRO
                }
            }

            return field
        }


    var pickupPaymentTypes: Set<PaymentType> = setOf()
        private set
        get() {
            // Entries are not trimmed, so "cash, card" passes " card" with a leading space to
            // PaymentType.get. An empty string still produces one empty entry.
            for (payment in allowedPaymentsPickup.split(",")) {
                field = field + PaymentType.get(payment)
            }
            // The CASH fallback is checked before APPLE_PAY is removed. If the list maps only to
            // APPLE_PAY, the set is non-empty at this check, so the result ends up empty.
            if (field.isEmpty()) {
                field = setOf(PaymentType.CASH)
            }
            // Apple Pay is never offered
            field = field - PaymentType.APPLE_PAY
            return field
        }

    // Built the same way as pickupPaymentTypes, but from allowedPaymentsDeliver.
    var deliverPaymentTypes: Set<PaymentType> = setOf()
        private set
        get() {
            for (payment in allowedPaymentsDeliver.split(",")) {
                field = field + PaymentType.get(payment)
            }
            if (field.isEmpty()) {
                field = setOf(PaymentType.CASH)
            }
            // Apple Pay is never offered
            field = field - PaymentType.APPLE_PAY
            return field
        }

    // When obj is null, every field keeps its current value and the same instance is returned
    // unchanged.
    fun parse(obj: JSONObject?): ApplicationAttributes {
        if (obj != null) {
            this.createdAt = obj.toString("created-at")
            this.updatedAt = obj.toString("updated-at")
            this.label = obj.toString("label")
            this.logo = obj.toString("logo-uri")
            // Nested objects are fetched with optJSONObject and handed to their own parse methods,
            // so nothing here checks whether the key exists.
            val theme = Theme().parse(obj.optJSONObject("theme"))
            this.theme = theme
            this.auth = obj.toString("auth")
            this.key = obj.toString("key")
            this.defaultMenuId = obj.toInt("default-menu-id")
            this.sliderId = obj.toInt("slider-id")
            this.googleArn = obj.toString("google-arn")
            this.appleArn = obj.toString("apple-arn")
            this.webArn = obj.toString("web-arn")
            this.broadcastTopicArn = obj.toString("broadcast-topic-arn")
            this.allowedPaymentsPickup = obj.toString("allowed-payments-pickup")
            this.allowedPaymentsDeliver = obj.toString("allowed-payments-deliver")
            this.paymentGateway = obj.toString("payment-gateway")
            this.forceLocation = obj.toInt("force-location")
            // This string is what the orderTypes getter reads, so order types read before this
            // call are based on the earlier value.
            this.allowedOrderTypes = obj.toString("allowed-order-types")
            val forceUpdate = ForceUpdate().parse(obj.optJSONObject("force-update"))
            this.forceUpdate = forceUpdate

            this.homeScreenDesign = obj.toString("home_screen_design")

            this.menuRef = obj.toString("menu-ref")
            this.contentUri = obj.toString("content-uri")
            this.defaultContentUri = obj.toString("default-content-url")
            this.menuOnly = obj.toBoolean("menu-only")
            this.isMultiPaymentAllowed = obj.toBoolean("is-multi-payment-allowed")

            val settingsObj = CategorySettings().parse(obj.optJSONObject("settings"))
            this.settings = settingsObj

            try {
                // optJSONArray gives null when the key is missing or is not an array, and in that
                // case the earlier endpoint list is kept.
                val endpointsData: JSONArray? = obj.optJSONArray("captcha-endpoints")
                if (endpointsData != null) {
                    // The anonymous TypeToken subclass keeps the generic ArrayList<Endpoint> type
                    // at runtime. Without it, Gson could not know the element type of the list.
                    val endpointsType = object : TypeToken<ArrayList<Endpoint>>() {}.type
                    this.captchaEndpoints = GsonProvider.gsonFinal().fromJson(endpointsData.toString(), endpointsType)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            try {
                val endpointsData: JSONArray? = obj.optJSONArray("hmac-endpoints")
                if (endpointsData != null) {
                    val endpointsType = object : TypeToken<ArrayList<Endpoint>>() {}.type
                    this.hmacEndpoints = GsonProvider.gsonFinal().fromJson(endpointsData.toString(), endpointsType)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // Returning this lets callers write ApplicationAttributes().parse(json) in one expression.
        return this
    }
}
