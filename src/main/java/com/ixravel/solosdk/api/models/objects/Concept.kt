/*
 * Holds a concept's configuration from an API resource: currency, ordering, payment, contact,
 * language and login settings, all in mutable properties. Gson can map JSON keys onto the
 * constructor properties by their serialized names. A caller can also build an instance and call
 * parse with an org.json object. In that object, id and type sit at the top level and every other
 * setting sits under attributes. Both init and parse keep the payment-type sets and the order-type
 * set non-empty. Opening hours are stored as a raw JSON string, and init or parse turns that
 * string into the typed defaultOpeningHours list.
 */
package com.ixravel.solosdk.api.models.objects

import util.gsonFinal
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ixravel.solosdk.api.models.ext.JSONObjectExt
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Every constructor property has a default, so an instance can be created with no arguments and
 * filled later by parse. The private raw opening-hours string is a constructor property, so it
 * takes part in the generated equals, hashCode and copy. The typed defaultOpeningHours list does
 * too, though it has no serialized name of its own.
 */
data class Concept(
    @SerializedName("type")
    var type: String = "",
    @SerializedName("id")
    var id: String = "",
    @SerializedName("key")
    var key: String = "",
    @SerializedName("created-at")
    var createdAt: String = "",
    @SerializedName("updated-at")
    var updatedAt: String = "",
    @SerializedName("label")
    var label: String = "",
    @SerializedName("country")
    var country: String = "",
    @SerializedName("dialing-code")
    var dialingCode: String = "",
    @SerializedName("currency-code")
    var currencyCode: String = "",
    @SerializedName("currency-symbol")
    var currencySymbol: String = "",
    @SerializedName("currency-format")
    var currencyFormat: CurrencyFormat = CurrencyFormat.currencySymbolAmount,
    @SerializedName("currency-code-translations")
    var currencyCodeTranslations: Translated = Translated(),
    @SerializedName("currency-symbol-translations")
    var currencySymbolTranslations: Translated = Translated(),
    @SerializedName("logo-uri")
    var logo: String = "",
    @SerializedName("default-menu-id")
    var defaultMenuId: String = "",
    @SerializedName("default-delivery-charge")
    var deliveryCharge: Double = 0.0,
    @SerializedName("default-pos")
    var defaultPos: String = "",
    @SerializedName("default-promised-time-delta-delivery")
    var promisedTimeDeltaDelivery: Int = 0,
    @SerializedName("default-promised-time-delta-pickup")
    var promisedTimeDeltaPickup: Int = 0,
    @SerializedName("default-minimum-order-amount")
    var minimumOrderAmount: Double = 0.0,
    @SerializedName("default-timezone")
    var defaultTimezone: String = "",
    @SerializedName("default-schedule-delivery-time")
    var defaultScheduleDeliveryTime: Int = 0,
    @SerializedName("order-cancellation-time")
    var orderCancellationTime: Int = 0,
    @SerializedName("current-datetime")
    var currentTime: String = "",
    @SerializedName("minimum-order-amount-delivery")
    var deliveryMinimum: Double = 0.0,
    @SerializedName("minimum-order-amount-pickup")
    var pickUpMinimum: Double = 0.0,
    @SerializedName("minimum-order-amount-free-delivery")
    var minimumOrderAmountFreeDelivery: Double = 0.0,
    @SerializedName("special-delivery-price")
    var specialDeliveryPrice: Double = 0.0,
    @SerializedName("minimum-order-amount-for-special-delivery")
    var minimumOrderAmountForSpecialDelivery: Double = 0.0,
    @SerializedName("rounding-mode")
    var roundingMode: String = "",
    @SerializedName("decimal-places")
    var decimalPlaces: Int = 0,
    @SerializedName("vat-type")
    var vatType: String? = "",
    @SerializedName("vat-rate")
    var vatRate: Int = 0,
    @SerializedName("vat-number")
    var vatNumber: String = "",
    @SerializedName("vat-certificate-url")
    var vatCertificateUrl: String = "",
    @SerializedName("abandoned-cart-alert")
    var abandonedCartAlert: Int = 0,
    @SerializedName("abandoned-cart-alert-value")
    var abandonedCartAlertValue: Long? = 0,
    @SerializedName("cart-expiry-minutes")
    var cartExpiryMinutes: Int = 0,
    @SerializedName("call-center-number")
    var callCenterNumber: String = "",
    @SerializedName("whatsapp-number")
    var whatsappNumber: String = "",
    @SerializedName("feedback-email")
    var feedbackEmail: String = "",
    @SerializedName("facebook-link")
    var facebookLink: String = "",
    @SerializedName("twitter-link")
    var twitterLink: String = "",
    @SerializedName("tiktok-link")
    var tiktokLink: String = "",
    @SerializedName("instagram-link")
    var instagramLink: String = "",
    @SerializedName("youtube-link")
    var youtubeLink: String = "",
    @SerializedName("website-link")
    var websiteLink: String = "",
    @SerializedName("snapchat-link")
    var snapchatLink: String = "",
    @SerializedName("otp-length")
    var otpLength: Int = 0,
    @SerializedName("default-opening-hours")
    private var _defaultOpeningHours: String? = "[]",
    var defaultOpeningHours: List<OpeningHours> = emptyList(),
    @SerializedName("supported-payment-types")
    var supportedPaymentTypes: MutableSet<String> = mutableSetOf("cash"),
    @SerializedName("deliver-payment-types")
    var deliverPaymentTypes: MutableSet<String> = mutableSetOf("cash"),
    @SerializedName("pickup-payment-types")
    var pickupPaymentTypes: MutableSet<String> = mutableSetOf("cash"),
    @SerializedName("supported-order-types")
    var supportedOrderTypes: MutableSet<String> = mutableSetOf("deliver"),
    @SerializedName("mobile-format")
    var mobileFormat: String = "",
    @SerializedName("can-purchase-coupons")
    var canPurchaseCoupons: Boolean = false,
    @SerializedName("can-redeem-coupons")
    var canRedeemCoupons: Boolean = false,
    @SerializedName("primary-language")
    var primaryLanguage: String = "",
    @SerializedName("secondary-language")
    var secondaryLanguage: String? = "",
    @SerializedName("languages")
    var languages: Set<String> = emptySet(),
    @SerializedName("kudu-promotion-settings-enabled")
    var kuduPromotionSettingsEnabled: Boolean = false,
    @SerializedName("allow-advance-order")
    var allowAdvanceOrder: Boolean = false,
    @SerializedName("max-days-allowed-in-advance-order")
    var maxDaysAllowedInAdvanceOrder: Int = 0,
    @SerializedName("maximum-order-amount-cash")
    var maximumOrderAmountCash: Double = 0.0,
    @SerializedName("tax-id")
    var taxId: String = "",
    @SerializedName("is-cart-notes-enabled")
    var isCartNotesEnabled: Boolean = false,
    @SerializedName("is-cart-items-notes-enabled")
    var isCartItemsNotesEnabled: Boolean = false,
    @SerializedName("login-option")
    var loginOption: LoginOption = LoginOption.MOBILE_NUMBER,
    @SerializedName("social-login-option")
    var socialLoginOption: String = "",
    @SerializedName("remove-branding")
    var removeBranding: Boolean = false,
    @SerializedName("custom-field-map")
    var customFieldMap: CustomFieldMap = CustomFieldMap(),
    @SerializedName("app-brand-logo")
    var appBrandLogo: String = "",
    @SerializedName("feedback-redirect-url")
    var feedbackRedirectUrl: String = "",
    @SerializedName("prompt-rating-seconds")
    var promptRatingSeconds: Int = 0,
    @SerializedName("order-cancellation-max-status")
    var orderCancellationMaxStatus: Int = 0,
    @SerializedName("is-notification-center-enabled")
    var isNotificationCenterEnabled: Boolean = false,
    @SerializedName("allowed-countries")
    var allowedCountries: ArrayList<AllowedCountries> = arrayListOf(),
    @SerializedName("open-features")
    var openFeatures: List<String>? = null
) {
    // Runs on every construction, after the defaults or passed-in values are in place. Any empty
    // payment-type or order-type set is replaced with a one-element default. For example, passing
    // mutableSetOf() for supportedOrderTypes leaves {deliver}, and an empty pickupPaymentTypes
    // becomes {cash}.
    init {
        if (supportedPaymentTypes.isEmpty()) {
            supportedPaymentTypes = mutableSetOf("cash")
        }
        if (deliverPaymentTypes.isEmpty()) {
            deliverPaymentTypes = mutableSetOf("cash")
        }
        if (pickupPaymentTypes.isEmpty()) {
            pickupPaymentTypes = mutableSetOf("cash")
        }
        if (supportedOrderTypes.isEmpty()) {
            supportedOrderTypes = mutableSetOf("deliver")
        }
        // The coupon and promotion flags are taken from customFieldMap here, so any values passed
        // to the constructor for these three properties are overwritten.
        canPurchaseCoupons = customFieldMap.canPurchaseCoupons
        canRedeemCoupons = customFieldMap.canRedeemCoupons
        kuduPromotionSettingsEnabled = customFieldMap.kuduPromotionSettingsEnabled

        // Decodes the raw opening-hours string with Gson into the typed list. With the default
        // text [] the result is an empty list. Only a JSONException is caught and printed; any
        // other exception thrown while decoding leaves the constructor.
        try {
            defaultOpeningHours = Gson().fromJson(
                _defaultOpeningHours,
                object : TypeToken<List<OpeningHours>>() {}.type
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // apple-pay is removed from the delivery and pickup sets but left in
        // supportedPaymentTypes. A non-empty set passed in is stored as is, so this removal also
        // changes the caller's own set object.
        deliverPaymentTypes.remove("apple-pay")
        pickupPaymentTypes.remove("apple-pay")
    }

    //private _defaultOpeningHours
    fun set_defaultOpeningHours(value: String?) {
        // Only the raw string changes here. defaultOpeningHours keeps its old list until parse
        // runs again or a new instance is built, because the string-to-list conversion lives only
        // in init and parse.
        _defaultOpeningHours = value

    }

    // Returns the raw opening-hours text last stored by the constructor, the setter or parse.
    // After a setter call this text can differ from what the typed list holds.
    fun get_defaultOpeningHours(): String? {
        return _defaultOpeningHours
    }

    //Parse JSONObject
    fun parse(`object`: JSONObject?): Concept {
        // The parameter is shadowed by a local var so that the same name can later point at the
        // nested attributes object.
        var `object` = `object`
        // With a null argument every property stays untouched. parse mutates this instance in
        // place and returns it, not a copy.
        if (`object` != null) {
            type = JSONObjectExt.toString(`object`, "type")
            id = JSONObjectExt.toString(`object`, "id")
            // Only type and id come from the outer object; every later key is looked up in
            // attributes. If attributes is missing or not an object, optJSONObject yields null and
            // parsing stops after id.
            `object` = `object`.optJSONObject("attributes")
            if (`object` != null) {
                // Text, number and boolean reads go through JSONObjectExt helpers. How a missing
                // or mistyped key is treated for each field is decided by those helpers, not here.
                key = JSONObjectExt.toString(`object`, "key")
                createdAt = JSONObjectExt.toString(`object`, "created-at")
                updatedAt = JSONObjectExt.toString(`object`, "updated-at")
                label = JSONObjectExt.toString(`object`, "label")
                country = JSONObjectExt.toString(`object`, "country")
                dialingCode = JSONObjectExt.toString(`object`, "dialing-code")
                currencyCode = JSONObjectExt.toString(`object`, "currency-code")
                currencySymbol = JSONObjectExt.toString(`object`, "currency-symbol")
                // The format text is turned into a CurrencyFormat value by CurrencyFormat.get.
                currencyFormat = CurrencyFormat.get(JSONObjectExt.toString(`object`, "currency-format"))
                logo = JSONObjectExt.toString(`object`, "logo-uri")
                defaultMenuId = JSONObjectExt.toString(`object`, "default-menu-id")
                deliveryCharge = JSONObjectExt.toDouble(`object`, "default-delivery-charge")
                defaultPos = JSONObjectExt.toString(`object`, "default-pos")
                promisedTimeDeltaDelivery =
                    JSONObjectExt.toInt(`object`, "default-promised-time-delta-delivery")
                promisedTimeDeltaPickup =
                    JSONObjectExt.toInt(`object`, "default-promised-time-delta-pickup")
                minimumOrderAmount = JSONObjectExt.toDouble(`object`, "default-minimum-order-amount")
                defaultTimezone = JSONObjectExt.toString(`object`, "default-timezone")
                defaultScheduleDeliveryTime =
                    JSONObjectExt.toInt(`object`, "default-schedule-delivery-time")
                orderCancellationTime = JSONObjectExt.toInt(`object`, "order-cancellation-time")
                currentTime = JSONObjectExt.toString(`object`, "current-datetime")
                deliveryMinimum = JSONObjectExt.toDouble(`object`, "minimum-order-amount-delivery")
                pickUpMinimum = JSONObjectExt.toDouble(`object`, "minimum-order-amount-pickup")
                minimumOrderAmountFreeDelivery =
                    JSONObjectExt.toDouble(`object`, "minimum-order-amount-free-delivery")
                specialDeliveryPrice = JSONObjectExt.toDouble(`object`, "special-delivery-price")
                minimumOrderAmountForSpecialDelivery = JSONObjectExt.toDouble(
                    `object`, "minimum-order-amount-for-special-delivery"
                )
                roundingMode = JSONObjectExt.toString(`object`, "rounding-mode")
                decimalPlaces = JSONObjectExt.toInt(`object`, "decimal-places")
                vatType = JSONObjectExt.toString(`object`, "vat-type")
                vatRate = JSONObjectExt.toInt(`object`, "vat-rate")
                vatNumber = JSONObjectExt.toString(`object`, "vat-number")
                vatCertificateUrl = JSONObjectExt.toString(`object`, "vat-certificate-url")
                abandonedCartAlert = JSONObjectExt.toInt(`object`, "abandoned-cart-alert")
                abandonedCartAlertValue = JSONObjectExt.toLong(`object`, "abandoned-cart-alert-value")
                cartExpiryMinutes = JSONObjectExt.toInt(`object`, "cart-expiry-minutes")
                callCenterNumber = JSONObjectExt.toString(`object`, "call-center-number")
                whatsappNumber = JSONObjectExt.toString(`object`, "whatsapp-number")
                feedbackEmail = JSONObjectExt.toString(`object`, "feedback-email")
                facebookLink = JSONObjectExt.toString(`object`, "facebook-link")
                twitterLink = JSONObjectExt.toString(`object`, "twitter-link")
                tiktokLink = JSONObjectExt.toString(`object`, "tiktok-link")
                instagramLink = JSONObjectExt.toString(`object`, "instagram-link")
                youtubeLink = JSONObjectExt.toString(`object`, "youtube-link")
                websiteLink = JSONObjectExt.toString(`object`, "website-link")
                snapchatLink = JSONObjectExt.toString(`object`, "snapchat-link")

                otpLength = JSONObjectExt.toInt(`object`, "otp-length")
                promptRatingSeconds = JSONObjectExt.toInt(`object`, "prompt-rating-seconds")
                orderCancellationMaxStatus =
                    JSONObjectExt.toInt(`object`, "order-cancellation-max-status")
                isNotificationCenterEnabled =
                    JSONObjectExt.toBoolean(`object`, "is-notification-center-enabled")

                // Allowed countries are decoded with the gsonFinal() instance from the array's
                // JSON text. If the key is absent or not an array, the list keeps its earlier
                // value.
                try {
                    val allowedCountriesObject = `object`.optJSONArray("allowed-countries")
                    if (allowedCountriesObject != null) {
                        allowedCountries = gsonFinal().fromJson(
                            allowedCountriesObject.toString(),
                            object : TypeToken<ArrayList<AllowedCountries>>() {}.type
                        )
                    }
                } catch (f: JSONException) {
                    f.printStackTrace()
                }

                // The nested translations object is turned back into text and read into a
                // Translated. A missing key keeps the current value.
                try {
                    val currencyCodeTranslationsObject =
                        `object`.optJSONObject("currency-code-translations")
                    if (currencyCodeTranslationsObject != null) {
                        currencyCodeTranslations = gsonFinal().fromJson(
                            currencyCodeTranslationsObject.toString(),
                            object : TypeToken<Translated>() {}.type
                        )
                    }
                } catch (f: JSONException) {
                    f.printStackTrace()
                }

                // The symbol translations follow the same steps as the code translations above.
                try {
                    val currencySymbolTranslationsObject =
                        `object`.optJSONObject("currency-symbol-translations")
                    if (currencySymbolTranslationsObject != null) {
                        currencySymbolTranslations = gsonFinal().fromJson(
                            currencySymbolTranslationsObject.toString(),
                            object : TypeToken<Translated>() {}.type
                        )
                    }
                } catch (f: JSONException) {
                    f.printStackTrace()
                }

                // Opening hours arrive as a string holding JSON array text. That string is stored
                // raw before conversion, so get_defaultOpeningHours reflects the latest parse.
                _defaultOpeningHours = JSONObjectExt.toString(`object`, "default-opening-hours")
                // A null or empty string is replaced with [], so the JSONArray constructor below
                // gets valid text and the list comes out empty.
                if (_defaultOpeningHours == null || _defaultOpeningHours!!.isEmpty()) {
                    _defaultOpeningHours = "[]"
                }
                val openingHours: MutableList<OpeningHours> = ArrayList()
                // This path builds each OpeningHours through its own parse method rather than
                // through Gson as in init. Text that is not a JSON array, or an element that is
                // not an object, throws JSONException. Nothing in parse catches it, so the
                // remaining attributes are not read.
                val openingHoursArray = JSONArray(_defaultOpeningHours)
                for (i in 0 until openingHoursArray.length()) {
                    openingHours.add(OpeningHours().parse(openingHoursArray.getJSONObject(i)))
                }
                // The new list replaces the old one rather than being merged into it.
                defaultOpeningHours = openingHours

                // Each type list arrives as JSON array text, is decoded by Gson into Array<String>
                // and spread into a new mutable set, which drops duplicates. For example,
                // ["cash","card","cash"] gives {cash, card}. Any exception while decoding or
                // spreading is printed, and the set keeps its earlier value.
                try {
                    supportedPaymentTypes = mutableSetOf(
                        *Gson().fromJson<Array<String>>(
                            JSONObjectExt.toString(`object`, "supported-payment-types"),
                            object : TypeToken<Array<String>>() {}.type
                        )
                    )
                } catch (f: Exception) {
                    f.printStackTrace()
                }

                // Delivery payment types follow the same decode steps. The apple-pay removal done
                // in init is not repeated by parse, so this set keeps whatever the payload lists.
                try {
                    deliverPaymentTypes = mutableSetOf(
                        *Gson().fromJson<Array<String>>(
                            JSONObjectExt.toString(`object`, "deliver-payment-types"),
                            object : TypeToken<Array<String>>() {}.type
                        )
                    )
                } catch (f: Exception) {
                    f.printStackTrace()
                }

                try {
                    pickupPaymentTypes = mutableSetOf(
                        *Gson().fromJson<Array<String>>(
                            JSONObjectExt.toString(`object`, "pickup-payment-types"),
                            object : TypeToken<Array<String>>() {}.type
                        )
                    )
                } catch (f: Exception) {
                    f.printStackTrace()
                }

                // Order types use the same decoding, so an array such as ["deliver","pickup"]
                // becomes a two-element set.
                try {
                    supportedOrderTypes = mutableSetOf(
                        *Gson().fromJson<Array<String>>(
                            JSONObjectExt.toString(`object`, "supported-order-types"),
                            object : TypeToken<Array<String>>() {}.type
                        )
                    )
                } catch (f: Exception) {
                    f.printStackTrace()
                }

                // These checks restore the same fallbacks as init, since a payload of [] decodes
                // to an empty set. They run after all four decodes, so a set that kept an earlier
                // non-empty value after a failed decode is left alone.
                if (supportedPaymentTypes.isEmpty()) {
                    supportedPaymentTypes = mutableSetOf("cash")
                }

                if (deliverPaymentTypes.isEmpty()) {
                    deliverPaymentTypes = mutableSetOf("cash")
                }

                if (pickupPaymentTypes.isEmpty()) {
                    pickupPaymentTypes = mutableSetOf("cash")
                }

                if (supportedOrderTypes.isEmpty()) {
                    supportedOrderTypes = mutableSetOf("deliver")
                }

                mobileFormat = JSONObjectExt.toString(`object`, "mobile-format")
                // Here the coupon flags come from their own attribute keys, whereas init copies
                // them from customFieldMap. parse does not copy them again when customFieldMap is
                // refreshed below.
                canPurchaseCoupons = JSONObjectExt.toBoolean(`object`, "can-purchase-coupons")
                canRedeemCoupons = JSONObjectExt.toBoolean(`object`, "can-redeem-coupons")
                primaryLanguage = JSONObjectExt.toString(`object`, "primary-language")
                secondaryLanguage = JSONObjectExt.toString(`object`, "secondary-language")

                // Languages use the same decoding but go into a read-only set; on failure the
                // earlier set is kept.
                try {
                    languages = setOf(
                        *Gson().fromJson<Array<String>>(
                            JSONObjectExt.toString(`object`, "languages"),
                            object : TypeToken<Array<String>>() {}.type
                        )
                    )
                } catch (f: Exception) {
                    f.printStackTrace()
                }

                kuduPromotionSettingsEnabled =
                    JSONObjectExt.toBoolean(`object`, "kudu-promotion-settings-enabled")
                allowAdvanceOrder = JSONObjectExt.toBoolean(`object`, "allow-advance-order")
                maxDaysAllowedInAdvanceOrder =
                    JSONObjectExt.toInt(`object`, "max-days-allowed-in-advance-order")
                maximumOrderAmountCash = JSONObjectExt.toDouble(`object`, "maximum-order-amount-cash")
                taxId = JSONObjectExt.toString(`object`, "tax-id")
                isCartNotesEnabled = JSONObjectExt.toBoolean(`object`, "is-cart-notes-enabled")
                isCartItemsNotesEnabled =
                    JSONObjectExt.toBoolean(`object`, "is-cart-items-notes-enabled")
                // The login option text is turned into a LoginOption value by LoginOption.get.
                loginOption = LoginOption.get(JSONObjectExt.toString(`object`, "login-option"))
                socialLoginOption = JSONObjectExt.toString(`object`, "social-login-option")
                removeBranding = JSONObjectExt.toBoolean(`object`, "remove-branding")
                // Open features stay null when the key is missing or not an array. Otherwise each
                // entry is read with optString in array order, so duplicates are kept, unlike in
                // the set-based fields.
                openFeatures = `object`.optJSONArray("open-features")?.let { features ->
                    (0 until features.length()).map { features.optString(it) }
                }
                // A fresh CustomFieldMap is parsed each time and replaces the old one. When the
                // key is absent, optJSONObject passes null and CustomFieldMap.parse handles it.
                customFieldMap = CustomFieldMap().parse(`object`.optJSONObject("custom-field-map"))
                appBrandLogo = JSONObjectExt.toString(`object`, "app-brand-logo")
                feedbackRedirectUrl = JSONObjectExt.toString(`object`, "feedback-redirect-url")
            }
        }
        // Returning this allows chaining such as Concept().parse(json).
        return this
    }

    // Builds a one-line dump of the properties, including the raw opening-hours text next to the
    // typed list. openFeatures is not part of the output, so two instances that differ only there
    // print the same.
    override fun toString(): String {
        return "Concept(type=$type, id=$id, key=$key, createdAt=$createdAt, updatedAt=$updatedAt, label=$label, country=$country, dialingCode=$dialingCode, currencyCode=$currencyCode, currencySymbol=$currencySymbol, currencyFormat=$currencyFormat, currencyCodeTranslations=$currencyCodeTranslations, currencySymbolTranslations=$currencySymbolTranslations, logo=$logo, defaultMenuId=$defaultMenuId, deliveryCharge=$deliveryCharge, defaultPos=$defaultPos, promisedTimeDeltaDelivery=$promisedTimeDeltaDelivery, promisedTimeDeltaPickup=$promisedTimeDeltaPickup, minimumOrderAmount=$minimumOrderAmount, defaultTimezone=$defaultTimezone, defaultScheduleDeliveryTime=$defaultScheduleDeliveryTime, orderCancellationTime=$orderCancellationTime, currentTime=$currentTime, deliveryMinimum=$deliveryMinimum, pickUpMinimum=$pickUpMinimum, minimumOrderAmountFreeDelivery=$minimumOrderAmountFreeDelivery, specialDeliveryPrice=$specialDeliveryPrice, minimumOrderAmountForSpecialDelivery=$minimumOrderAmountForSpecialDelivery, roundingMode=$roundingMode, decimalPlaces=$decimalPlaces, vatType=$vatType, vatRate=$vatRate, vatNumber=$vatNumber, vatCertificateUrl=$vatCertificateUrl, abandonedCartAlert=$abandonedCartAlert, abandonedCartAlertValue=$abandonedCartAlertValue, cartExpiryMinutes=$cartExpiryMinutes, callCenterNumber=$callCenterNumber, whatsappNumber=$whatsappNumber, feedbackEmail=$feedbackEmail, facebookLink=$facebookLink, twitterLink=$twitterLink, tiktokLink=$tiktokLink, instagramLink=$instagramLink, youtubeLink=$youtubeLink, websiteLink=$websiteLink, snapchatLink=$snapchatLink, otpLength=$otpLength, _defaultOpeningHours=$_defaultOpeningHours, defaultOpeningHours=$defaultOpeningHours, supportedPaymentTypes=$supportedPaymentTypes, deliverPaymentTypes=$deliverPaymentTypes, pickupPaymentTypes=$pickupPaymentTypes, supportedOrderTypes=$supportedOrderTypes, mobileFormat=$mobileFormat, canPurchaseCoupons=$canPurchaseCoupons, canRedeemCoupons=$canRedeemCoupons, primaryLanguage=$primaryLanguage, secondaryLanguage=$secondaryLanguage, languages=$languages, kuduPromotionSettingsEnabled=$kuduPromotionSettingsEnabled, allowAdvanceOrder=$allowAdvanceOrder, maxDaysAllowedInAdvanceOrder=$maxDaysAllowedInAdvanceOrder, maximumOrderAmountCash=$maximumOrderAmountCash, taxId=$taxId, isCartNotesEnabled=$isCartNotesEnabled, isCartItemsNotesEnabled=$isCartItemsNotesEnabled, loginOption=$loginOption, socialLoginOption=$socialLoginOption, removeBranding=$removeBranding, customFieldMap=$customFieldMap, appBrandLogo=$appBrandLogo, feedbackRedirectUrl=$feedbackRedirectUrl, promptRatingSeconds=$promptRatingSeconds, orderCancellationMaxStatus=$orderCancellationMaxStatus, isNotificationCenterEnabled=$isNotificationCenterEnabled, allowedCountries=$allowedCountries)"
    }


}
