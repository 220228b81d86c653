/*
 * Keeps the app's state in one SharedPreferences file: settings, translations, country, the chosen
 * order type, store, address and payment, coupon and campaign data, and the cart. Objects are
 * written as Gson JSON strings and parsed again on every read through GsonProvider and the
 * TypeToken classes, so each object getter returns a fresh object that must be passed back to its
 * setter for a change to persist. The companion's instance is the shared object; prefs must be
 * assigned before any call, and getInstance also fills preferences from it. Items reach the cart
 * through addToCart, which asks findMatchingCartItem for a stored line with the same choices,
 * merges quantities or appends, and saves via the cartMenuItems setter; getCartQuantity and
 * clearCart read and reset the same keys. Many later members are alternative names that delegate
 * to the earlier ones and share their keys.
 */
package app.core

import android.content.SharedPreferences
import android.util.Pair
import androidx.fragment.app.FragmentActivity
import app.sensor.AnalyticsHolder
import app.prefs.PreferenceUtils
import app.solver.ViewUtils
import app.storage.BooleanStringBuilder
import app.util.GsonProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.ixravel.country.SupportedCountry
import com.ixravel.country.SupportedCountryResponse
import com.ixravel.popup.Popup
import com.ixravel.promotions.data.CampaignToAdd
import com.ixravel.promotions.data.CouponToAdd
import com.ixravel.solosdk.api.models.objects.Address
import com.ixravel.solosdk.api.models.objects.Application
import com.ixravel.solosdk.api.models.objects.Campaign
import com.ixravel.solosdk.api.models.objects.Concept
import com.ixravel.solosdk.api.models.objects.Integration
import com.ixravel.solosdk.api.models.objects.MenuCategory
import com.ixravel.solosdk.api.models.objects.MenuItem
import com.ixravel.solosdk.api.models.objects.ModifierItem
import com.ixravel.solosdk.api.models.objects.OrderType
import com.ixravel.solosdk.api.models.objects.PaymentType
import com.ixravel.solosdk.api.models.objects.Promotion
import com.ixravel.solosdk.api.models.objects.Store
import com.ixravel.solosdk.api.models.objects.elvetro.CustomerCar
import java.util.Collections
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class AppPreferences {
    /**
     * Every read and write in this class goes through this file; it must be assigned before the
     * first call, or Kotlin throws UninitializedPropertyAccessException. getInstance copies it
     * into preferences on first use.
     */
    lateinit var prefs: SharedPreferences

    fun isOnboarding(): Boolean {
        // Reads false when the flag was never written.
        return prefs.getBoolean("Onboarding", false)
    }

    /**
     * Passing null clears the popup but first copies the current one into LAST_POPUP, so the
     * dismissed popup stays readable. Passing a JSON object keeps only its "attributes" object,
     * which is the shape getPopup parses into Popup.
     */
    fun setPopup(popupJson: JSONObject?) {

        // Store first whatever we had
        val popup = getPopup()
        // The popup above was read before any write, so LAST_POPUP receives the value as it stood
        // before this call; every write below shares this one editor and a single apply.
        val editor = prefs.edit()
        // LAST_POPUP is written only on a clear; replacing one popup with another does not archive
        // the old one.
        if (popupJson == null && popup != null) {
            editor.putString("LAST_POPUP", Gson().toJson(popup))
        }

        // Store new value
        if (popupJson == null) {
            // With POPUP removed, getPopup and getCampaignBanner return null until a new popup is
            // set.
            editor.remove("POPUP")
            editor.apply()
            return
        }

        // getJSONObject throws JSONException when "attributes" is missing or not an object; the
        // exception leaves this method before apply, so the old POPUP stays stored.
        editor.putString("POPUP", popupJson.getJSONObject("attributes").toString())
        editor.apply()
    }

    fun getPopup(): Popup? {
        val json = prefs.getString("POPUP", null)
        if (json != null) {
            // The stored text is the "attributes" object written by setPopup, parsed with the
            // shared Gson into Popup.
            return GsonProvider.getGson().fromJson<Popup>(json, Popup::class.java)
        }
        return null
    }

    fun getColorMain(): String {
        // The "#000000" default applies only when the key is absent; getPrimaryColor and
        // getThemeColorHex return this same value.
        val colorMain = prefs.getString("ColorMain", "#000000")
        return colorMain!!
    }

    fun setSigninUsername(value: String?) {
        // PreferenceUtils.putString does the write; the signinUsername property reads this key
        // back with "" as its default.
        PreferenceUtils.putString(prefs, "SigninUsername", value)
    }

    fun setMode(mode: Int) {
        // Writes MODE_KEY unconditionally; setLanguage delegates here, while setModeKey writes
        // only when no mode is stored yet.
        val editor = prefs.edit()
        editor.putInt("MODE_KEY", mode)
        editor.apply()
    }

    //
    // Translations
    fun translate(key: String): String {
        // Looks the key up in the Translations JSON, an object of per-key objects, then picks the
        // language: en_US when AppHelper reports English, fr when French, ar_SA otherwise. For
        // {"checkout":{"en_US":"Checkout","fr":"Payer"}} with French active, translate("checkout")
        // returns "Payer"; a missing key returns "checkout" itself.
        val translationsString: String? = this.prefs.getString("Translations", null)
        if (translationsString != null) {
            try {
                // The whole Translations string is parsed on every call; a malformed string throws
                // JSONException, which the catch below turns into the key fallback.
                val translations = JSONObject(translationsString)
                if (translations.has(key)) {
                    // getJSONObject throws when the entry is not an object, and getString throws
                    // when the chosen language is missing from it; both end in the catch and the
                    // key is returned.
                    val values = translations.getJSONObject(key)
                    if (values != null) {
                        return if (AppHelper.getInstance().isEnglish) {
                            values.getString("en_US")
                        } else if (AppHelper.getInstance().isFrench) {
                            values.getString("fr")
                        } else {
                            values.getString("ar_SA")
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // Reached when nothing is stored, the key is absent, or any JSON lookup failed.
        return key
    }

    /**
     * Same lookup and language choice as translate; every failure path returns defValue instead of
     * the key, e.g. translateOrDefault("checkout", "Pay") gives "Pay" when no Translations are
     * stored.
     */
    fun translateOrDefault(key: String, defValue: String): String {
        val translationsString: String? = this.prefs.getString("Translations", null)
        if (translationsString != null) {
            try {
                val translations = JSONObject(translationsString)
                if (translations.has(key)) {
                    val values = translations.getJSONObject(key)
                    if (values != null) {
                        return if (AppHelper.getInstance().isEnglish) {
                            values.getString("en_US")
                        } else if (AppHelper.getInstance().isFrench) {
                            values.getString("fr")
                        } else {
                            values.getString("ar_SA")
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        return defValue
    }

    //
    // Language
    fun getLanguageFlag(): Boolean {
        return prefs.getBoolean("Language", false)
    }

    //
    // Countries
    fun setCountry(country: SupportedCountry?) {
        // Gson().toJson(null) yields the text "null", so clearing with null stores that text; the
        // country getter parses it back to null rather than taking its missing-key branch.
        val sCountryString = Gson().toJson(country)
        PreferenceUtils.putString(prefs, "Country", sCountryString)
    }

    val country: SupportedCountry?
        get() {
            val countryString = prefs.getString("Country", null)
            return if (countryString != null) {
                // SupportedCountryTypeToken supplies the target type and the result is cast to
                // SupportedCountry?; getSupportedCountry returns this same value.
                GsonProvider.getGson().fromJson<Any>(countryString, SupportedCountryTypeToken().type) as SupportedCountry?
            } else {
                null
            }
        }

    val supportCardTypes: Set<String>
        get() {
            try {
                // The "[]" default makes a missing key parse to an empty set; a parse failure is
                // caught below and also yields an empty HashSet.
                val cardTypes = prefs.getString("SupportCardTypes", "[]")
                return Gson().fromJson<Set<String>>(cardTypes, StringSetAltTypeToken().type)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return HashSet()
        }

    //
    //DINE-IN
    fun setDineInTableNumber(tableNumber: String?) {
        // commit writes synchronously, unlike the apply calls elsewhere; putString with null
        // removes the key, so dineInTableNumber then reads "".
        prefs.edit().putString("dineInTableNumber", tableNumber).commit()
    }

    val dineInTableNumber: String
        get() = prefs.getString("dineInTableNumber", "") ?: ""

    //
    // Favorites
    fun setFavorites(ids: Set<*>?) {
        // Serialises the whole id set; null is stored as the text "null", which the favorites
        // getter parses back to null, whereas a missing key gives an empty set.
        val favorites = Gson().toJson(ids)
        val editor = prefs.edit()
        editor.putString("Favorites", favorites)
        editor.commit()
    }

    val favorites: Set<String>?
        get() {
            val favoritesString = prefs.getString("Favorites", null)
            return if (favoritesString != null) {
                // Parsed with StringSetTypeToken; setFavoriteItemIds and getFavoriteItemIds use
                // this same key.
                GsonProvider.getGson().fromJson<Any>(favoritesString, StringSetTypeToken().type) as Set<String>?
            } else {
                HashSet()
            }
        }

    //
    //Favorites Item
    fun setFavoriteMenuItem(menuItem: MenuItem?) {
        // Null is stored as the text "null", so favoriteMenuItem then reads null through the parse
        // branch.
        val menuItemString = Gson().toJson(menuItem)
        PreferenceUtils.putString(prefs, "FavoriteMenuItem", menuItemString)
    }

    val favoriteMenuItem: MenuItem?
        get() {
            val menuItemString = prefs.getString("FavoriteMenuItem", null)
            return if (menuItemString != null) {
                GsonProvider.getGson().fromJson<Any>(menuItemString, MenuItemTypeToken().type) as MenuItem?
            } else {
                null
            }
        }

    //
    //Category Item
    fun setFavoriteMenuCategory(menuCategory: MenuCategory?) {
        // Same pattern as the favorite menu item, under its own key and MenuCategoryTypeToken.
        val menuItemString = Gson().toJson(menuCategory)
        PreferenceUtils.putString(prefs, "FavoriteMenuCategory", menuItemString)
    }

    val favoriteMenuCategory: MenuCategory?
        get() {
            val menuItemString = prefs.getString("FavoriteMenuCategory", null)
            return if (menuItemString != null) {
                GsonProvider.getGson().fromJson<Any>(menuItemString, MenuCategoryTypeToken().type) as MenuCategory?
            } else {
                null
            }
        }

    //
    // Menu Cached
    fun setMenuCached(millis: Long) {
        val editor = prefs.edit()
        // Stores the epoch millis passed in; isMenuPreloaded treats the menu as fresh while less
        // than 300000 ms (five minutes) have passed since, and loadSettings removes the key.
        editor.putLong("MenuCached", millis)
        editor.apply()
    }

    fun setMenuCategories(menuCategories: HashMap<*, *>?) {
        val menuCategoriesString: String
        try {
            // If serialisation throws, the editor is never opened, so the previous MenuCategories
            // value stays in place.
            menuCategoriesString = Gson().toJson(menuCategories)
            val editor = prefs.edit()
            editor.putString("MenuCategories", menuCategoriesString)
            editor.apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    val menuCategories: HashMap<*, *>?
        get() {
            val menuCategoriesString = prefs.getString("MenuCategories", null)
            if (menuCategoriesString != null) {
                try {
                    // Parsed into the map type from CategoryPairMapTypeToken; both a missing key
                    // and a parse failure return an empty HashMap.
                    return GsonProvider.getGson().fromJson<Any>(
                        menuCategoriesString,
                        CategoryPairMapTypeToken().type
                    ) as HashMap<*, *>?
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return HashMap<String, Any>()
        }

    fun setMenuId(menuId: String?) {
        // getMenuId reads this key back with "" as its default; loadSettings removes it.
        PreferenceUtils.putString(prefs, "MenuId", menuId)
    }

    //
    // Menu Id
    val menuId: String
        get() = prefs.getString("MenuId", "") ?: ""

    //
    // Menu CDN Last Modified
    fun setMenuCdnLastModified(menuCdnLastModified: String?) {
        // setMenuLastModified writes here too; loadSettings removes the key.
        PreferenceUtils.putString(prefs, "MenuCdnLastModified", menuCdnLastModified)
    }

    fun setMidSliderId(midSliderId: String?) {
        PreferenceUtils.putString(prefs, "MidSliderId", midSliderId)
    }

    fun setCustomerCards(customerCards: String?) {
        // The text is stored as given, not serialised here; the customerCards getter parses it
        // with CustomerCardListTypeToken.
        PreferenceUtils.putString(prefs, "CustomerCards", customerCards)
    }

    val customerCards: List<*>?
        get() {
            val menuItemString = prefs.getString("CustomerCards", null)
            return if (menuItemString != null) {
                // A missing key returns an empty list; setSavedCards stores through the same
                // setter.
                GsonProvider.getGson().fromJson<Any>(
                    menuItemString,
                    CustomerCardListTypeToken().type
                ) as List<*>?
            } else {
                ArrayList<Any>()
            }
        }

    fun setConsumerData(consumerData: String?) {
        PreferenceUtils.putString(prefs, "consumer_data", consumerData)
    }

    fun setCouponCode(couponCode: String?) {
        // hasCoupon treats any stored code as an active coupon; setPromoCode writes the same key.
        PreferenceUtils.putString(prefs, "CouponCode", couponCode)
    }

    var couponCode: String?
        get() = prefs.getString("CouponCode", null)
        /**
         * A property setter would compile to setCouponCode(String), the same JVM signature as the
         * function above, so JvmName gives it another name.
         */
        @JvmName("setCouponCodeValue") set(value) = setCouponCode(value)

    fun setDigitalCoupons(coupons: String?) {
        PreferenceUtils.putString(prefs, "DigitalCoupons", coupons)
    }

    fun setCouponName(couponName: String?) {
        PreferenceUtils.putString(prefs, "CouponName", couponName)
    }

    //
    // Coupons
    fun setCouponMenuItem(menuItem: MenuItem?) {
        val menuItemString = Gson().toJson(menuItem)
        // Null is stored as the text "null", which couponMenuItem parses back to null;
        // getCartQuantity counts this item only while a coupon code is also stored.
        PreferenceUtils.putString(prefs, "CouponMenuItem", menuItemString)
    }

    var couponMenuItem: MenuItem?
        @JvmName("setCouponMenuItemValue") set(value) = setCouponMenuItem(value)
        get() {
            val menuItemString = prefs.getString("CouponMenuItem", null)
            return if (menuItemString != null) {
                GsonProvider.getGson().fromJson<Any>(menuItemString, MenuItemCopyTypeToken().type) as MenuItem?
            } else {
                null
            }
        }

    fun setCouponToAdd(couponToAdd: CouponToAdd?) {
        // setItemToAdd delegates here; couponToAdd parses the value back with
        // CouponToAddTypeToken.
        val couponToAddString = Gson().toJson(couponToAdd)
        PreferenceUtils.putString(prefs, "CouponToAdd", couponToAddString)
    }

    // campaign
    fun setCampaignToAdd(couponToAdd: CampaignToAdd?) {
        // The four campaign setters write with commit, so the value is on disk when the call
        // returns; null becomes the text "null", which the matching getter parses back to null.
        val couponToAddString = Gson().toJson(couponToAdd)
        val sp: SharedPreferences.Editor
        sp = prefs.edit()
        sp.putString("CampaignToAdd", couponToAddString)
        sp.commit()
    }

    fun setCampaignPromotion(promotion: Promotion?) {
        // Read back by campaignPromotion; getCartQuantity needs it stored alongside the campaign
        // and its item.
        val promotionString = Gson().toJson(promotion)
        val sp: SharedPreferences.Editor
        sp = prefs.edit()
        sp.putString("CampaignPromotion", promotionString)
        sp.commit()
    }

    fun setCampaignPromo(promo: Campaign?) {
        // campaignPromo is what hasCoupon checks besides the coupon code.
        val promoString = Gson().toJson(promo)
        val sp: SharedPreferences.Editor
        sp = prefs.edit()
        sp.putString("CampaignPromo", promoString)
        sp.commit()
    }

    fun setCampaignPromotionMenuItem(menuItem: MenuItem?) {
        // getCartQuantity adds this item's quantity only while the campaign and promotion are also
        // stored.
        val menuItemString = Gson().toJson(menuItem)
        val sp: SharedPreferences.Editor
        sp = prefs.edit()
        sp.putString("CampaignPromotionMenuItem", menuItemString)
        sp.commit()
    }

    val campaignPromo: Campaign?
        get() {
            val menuItemString = prefs.getString("CampaignPromo", null)
            return if (menuItemString != null) {
                // The type argument of fromJson is inferred from the property type Campaign?;
                // hasCoupon and getCartQuantity read this value.
                GsonProvider.getGson().fromJson(menuItemString, CampaignTypeToken().type)
            } else {
                null
            }
        }

    val campaignPromotion: Promotion?
        get() {
            val menuItemString = prefs.getString("CampaignPromotion", null)
            return if (menuItemString != null) {
                GsonProvider.getGson().fromJson<Any>(
                    menuItemString,
                    PromotionTypeToken().type
                ) as Promotion?
            } else {
                null
            }
        }

    val campaignPromotionMenuItem: MenuItem?
        get() {
            val menuItemString = prefs.getString("CampaignPromotionMenuItem", null)
            return if (menuItemString != null) {
                // Parsed with MenuItemAltTypeToken into MenuItem?.
                GsonProvider.getGson().fromJson<Any>(menuItemString, MenuItemAltTypeToken().type) as MenuItem?
            } else {
                null
            }
        }

    val campaignToAdd: CampaignToAdd?
        get() {
            val campaignToAdd = prefs.getString("CampaignToAdd", null)
            return if (campaignToAdd != null) {
                // Parsed with CampaignToAddTypeToken; setPromotionItemAttributes writes the same
                // key.
                GsonProvider.getGson().fromJson<Any>(campaignToAdd, CampaignToAddTypeToken().type) as CampaignToAdd?
            } else {
                null
            }
        }

    val couponToAdd: CouponToAdd?
        get() {
            val couponToAddString = prefs.getString("CouponToAdd", null)
            return if (couponToAddString != null) {
                GsonProvider.getGson().fromJson<Any>(couponToAddString, CouponToAddTypeToken().type) as CouponToAdd?
            } else {
                null
            }
        }

    fun setLocationDenied(denied: Boolean) {
        // Written through BooleanStringBuilder.saveBooleanPreference, like the other boolean flags
        // in this class.
        BooleanStringBuilder.saveBooleanPreference(prefs, "LocationDenied", denied)
    }

    fun setOrderType(orderType: OrderType) {
        val editor = prefs.edit()
        // Stores the enum's numeric value; getOrderType maps the number back to an enum constant.
        editor.putInt("OrderType", orderType.value)
        editor.apply()
    }

    fun getOrderType(): OrderType {
        // When nothing is stored, OrderType.NONE.value is the default read here.
        val orderType = prefs.getInt("OrderType", OrderType.NONE.value)
        // Maps the stored number by literal: 1 pickup, 2 dine-in, 3 delivery, 4 Elvetro, and any
        // other number NONE; a stored 3 returns DELIVERY.
        if (orderType == 1)  // Pickup
        {
            return OrderType.PICKUP
        } else if (orderType == 3)  // Delivery
        {
            return OrderType.DELIVERY
        } else if (orderType == 2)  // Dine-In
        {
            return OrderType.DINE_IN
        } else if (orderType == 4)  // Elvetro
        {
            return OrderType.ELVETRO
        }
        return OrderType.NONE
    }

    fun setPreselectedBranch(preselectedBranch: Boolean) {
        // isPreselectedBranch reads this key with getBoolean and false as its default.
        BooleanStringBuilder.saveBooleanPreference(prefs, "PreselectedBranch", preselectedBranch)
    }

    val isPreselectedBranch: Boolean
        get() = prefs.getBoolean("PreselectedBranch", false)

    fun setOrderStore(store: Store?) {

        // Tienda
        if (campaignPromo != null && store != null) {
            JsonParser().parse(Gson().toJson(campaignPromo)).asJsonObject.addProperty("location", store.id)
        }
        // Stores the store as JSON with commit; clearCart passes null, which stores the text
        // "null" and makes orderStore, getStoreId and storeLanguageCode return null.
        val storeString = Gson().toJson(store)
        val sp: SharedPreferences.Editor
        sp = prefs.edit()
        sp.putString("OrderStore", storeString)
        sp.commit()
    }

    val orderStore: Store?
        get() {
            val storeString = prefs.getString("OrderStore", null)
            return if (storeString != null) {
                // setStore writes through this same key, and getStore, getSelectedStore,
                // getCurrentStore and currentStore all read it.
                GsonProvider.getGson().fromJson<Any>(storeString, StoreTypeToken().type) as Store?
            } else {
                null
            }
        }

    fun setElvetroCar(elvetroCar: CustomerCar?) {
        val sphonecar = Gson().toJson(elvetroCar)
        // Null is stored as the text "null", which elvetroCar parses back to null.
        PreferenceUtils.putString(prefs, "ElvetroCar", sphonecar)
    }

    val elvetroCar: CustomerCar?
        get() {
            val sIntegration = prefs.getString("ElvetroCar", null)
            return if (sIntegration != null) {
                GsonProvider.getGson().fromJson<Any>(sIntegration, CustomerCarTypeToken().type) as CustomerCar?
            } else {
                null
            }
        }

    fun setOrderAddress(orderAddress: Address?) {
        val sAddress = Gson().toJson(orderAddress)
        // setAddress, setDeliveryAddress and the orderAddress property write this same
        // OrderAddress key; the OrderDelivery string keys are separate.
        PreferenceUtils.putString(prefs, "OrderAddress", sAddress)
    }

    fun getOrderAddress(): Address? {
        val sAddress = prefs.getString("OrderAddress", null)
        return if (sAddress != null) {
            // Parsed with AddressTypeToken into Address?.
            GsonProvider.getGson().fromJson<Any>(sAddress, AddressTypeToken().type) as Address?
        } else {
            return null
        }
    }

    fun setOrderPayment(orderPayment: PaymentType) {
        val editor = prefs.edit()
        // Stores the enum's string value; getOrderPayment compares it back ignoring case.
        editor.putString("OrderPayment", orderPayment.value)
        editor.apply()
    }

    fun getOrderPayment(): PaymentType {
        val type = PaymentType.NONE
        // When unset, the default is NONE's value.
        val paymentString = prefs.getString("OrderPayment", type.value)
        // Each candidate is compared ignoring case against the stored string; a string matching
        // none of the four values returns NONE.
        if (paymentString.equals(PaymentType.CASH.value, ignoreCase = true)) {
            return PaymentType.CASH
        } else if (paymentString.equals(PaymentType.CARD.value, ignoreCase = true)) {
            return PaymentType.CARD
        } else if (paymentString.equals(PaymentType.CARD_ON_DELIVERY.value, ignoreCase = true)) {
            return PaymentType.CARD_ON_DELIVERY
        } else if (paymentString.equals(PaymentType.CARD_ON_PICKUP.value, ignoreCase = true)) {
            return PaymentType.CARD_ON_PICKUP
        }
        return type
    }

    fun setOrderLatitude(orderLatitude: String?) {
        PreferenceUtils.putString(prefs, "OrderLatitude", orderLatitude)
    }

    val orderLatitude: String
        get() = prefs.getString("OrderLatitude", "") ?: ""

    fun setOrderLongitude(orderLongitude: String?) {
        PreferenceUtils.putString(prefs, "OrderLongitude", orderLongitude)
    }

    val orderLongitude: String
        get() = prefs.getString("OrderLongitude", "") ?: ""

    fun setOrderDeliveryAddress(address: String?) {
        // getDeliveryAddress returns this string, which is separate from the Address object under
        // OrderAddress.
        PreferenceUtils.putString(prefs, "OrderDeliveryAddress", address)
    }

    val orderDeliveryAddress: String?
        get() = prefs.getString("OrderDeliveryAddress", null)

    /**
     * getDeliveryInstructions and getDeliveryDetails both return this value; clearCart removes the
     * key, so it then reads null.
     */
    val orderDeliveryInstructions: String?
        get() = prefs.getString("OrderDeliveryInstructions", null)

    fun setOrderDeliveryLatitude(orderDeliveryLatitude: String?) {
        PreferenceUtils.putString(prefs, "OrderDeliveryLatitude", orderDeliveryLatitude)
    }

    fun setOrderDeliveryLongitude(orderDeliveryLongitude: String?) {
        PreferenceUtils.putString(prefs, "OrderDeliveryLongitude", orderDeliveryLongitude)
    }

    fun setOrderDeliveryTelephone(orderDeliveryTelephone: String?) {
        PreferenceUtils.putString(prefs, "OrderDeliveryTelephone", orderDeliveryTelephone)
    }

    fun setOrderDeliveryLabel(orderDeliveryLabel: String?) {
        PreferenceUtils.putString(prefs, "OrderDeliveryLabel", orderDeliveryLabel)
    }

    fun setApplication(application: Application?) {
        val applicationString = Gson().toJson(application)
        // The Application object is stored as JSON; loadSettings removes it.
        PreferenceUtils.putString(prefs, "Application", applicationString)
    }

    fun getApplication(): Application? {
        val applicationString = prefs.getString("Application", null)
        return if (applicationString != null) {
            // Parsed with ApplicationTypeToken; the four Application aliases below return this
            // value.
            GsonProvider.getGson().fromJson<Any>(applicationString, ApplicationTypeToken().type) as Application?
        } else {
            null
        }
    }

    fun hasOrderTypeMenus(): Boolean {
        val application = getApplication()
        // True only when an Application is stored and its attributes hold at least one order-type
        // menu.
        return application != null && !application.attributes.orderTypeMenus.isEmpty()
    }

    fun setConcept(concept: Concept?) {
        val conceptString = Gson().toJson(concept)
        PreferenceUtils.putString(prefs, "Concept", conceptString)
    }

    val concept: Concept?
        get() {
            val conceptString = prefs.getString("Concept", null)
            return if (conceptString != null) {
                // Parsed with the Concept class directly; every Concept alias below parses it
                // again on each call.
                GsonProvider.getGson().fromJson<Concept>(conceptString, Concept::class.java)
            } else {
                null
            }
        }

    val conceptKey: String?
        get() = prefs.getString("Concept_Key", "CONCEPT_KEY_PLACEHOLDER")

    var integration: Integration?
        get() {
            val sIntegration = prefs.getString("Integration", null)
            return if (sIntegration != null) {
                // Parsed with IntegrationTypeToken; loadSettings removes the key.
                GsonProvider.getGson().fromJson<Any>(sIntegration, IntegrationTypeToken().type) as Integration?
            } else {
                null
            }
        }
        set(integration) {
            // Null is stored as the text "null", which the getter parses back to null.
            val sIntegration = Gson().toJson(integration)
            PreferenceUtils.putString(prefs, "Integration", sIntegration)
        }

    /*
     *  CART MANAGER - This manager will handle the cart
     */
    //
    // Upsell ( Do you want ...? )
    var upsellMenuItems: ArrayList<MenuItem>?
        get() {
            val upsellMenuItemString = prefs.getString("UpsellMenuItems", null)
            return if (upsellMenuItemString != null) {
                // A missing key returns an empty list; clearCart stores "[]" through this setter.
                GsonProvider.getGson().fromJson<Any>(upsellMenuItemString, MenuItemArrayListTypeToken().type) as ArrayList<MenuItem>?
            } else ArrayList()
        }
        set(upsellMenuItems) {
            val sUpsellMenuItems = Gson().toJson(upsellMenuItems)
            PreferenceUtils.putString(prefs, "UpsellMenuItems", sUpsellMenuItems)
        }

    fun setUpsell2(upsell: Boolean) {
        // The upsell2 property reads this key with true as its default, and clearCart sets it back
        // to true.
        BooleanStringBuilder.saveBooleanPreference(prefs, "Upsell", upsell)
    }

    //
    // Cart Menu Items
    var cartMenuItems: ArrayList<MenuItem>
        get() {
            val cartMenuItemString = prefs.getString("CartMenuItems", null)
            return if (cartMenuItemString != null) {
                // A missing key returns an empty list; each read returns a freshly parsed list, so
                // changes to it persist only when it is assigned back.
                GsonProvider.getGson().fromJson<Any>(cartMenuItemString, MenuItemArrayListTypeToken().type) as ArrayList<MenuItem>
            } else ArrayList()
        }
        set(cartMenuItems) {
            // The list is serialised before CartCache.saveCartQuantity receives it, and the JSON
            // text is stored after that call.
            val sCartMenuItems = Gson().toJson(cartMenuItems)
            CartCache.saveCartQuantity(cartMenuItems)
            PreferenceUtils.putString(prefs, "CartMenuItems", sCartMenuItems)
        }

    fun hasCoupon(): Boolean {
        // True when a coupon code string is stored or the stored campaign parses to non-null;
        // after clearCart the campaign text is "null", which parses to null.
        return couponCode != null || campaignPromo != null
    }

    fun getCartQuantity(): Int {
        // Sums quantity over the stored cart lines, then adds the coupon item's quantity when a
        // coupon code and a coupon item are both stored, and the campaign item's quantity when
        // campaign, promotion and promotion item are all stored. Lines of 2 and 1 plus a coupon
        // item of 1 give 4.
        val cartMenuItemString = prefs.getString("CartMenuItems", null)
        if (cartMenuItemString != null) {
            try {
                val items = GsonProvider.getGson().fromJson<Any>(
                    cartMenuItemString,
                    MenuItemArrayListTypeToken().type
                ) as List<MenuItem>
                var quantity = 0
                for (item in items) {
                    quantity += item.getAttributes().getQuantity()
                }
                // These reads go through getInstance(), the companion's shared object, rather than
                // this; getInstance throws NullPointerException when instance was never assigned.
                if (getInstance()!!.couponCode != null && getInstance()!!.couponMenuItem != null) {
                    quantity += getInstance()!!.couponMenuItem!!.getAttributes().getQuantity()
                }

                // Campaigns
                return if (getInstance()!!.campaignPromo != null && getInstance()!!.campaignPromotion != null && getInstance()!!.campaignPromotionMenuItem != null) {
                    quantity + getInstance()!!.campaignPromotionMenuItem!!.getAttributes().getQuantity()
                } else {
                    quantity
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // A cart that can't be parsed or summed is replaced with an empty list through the
                // cartMenuItems setter, which also hands it to CartCache, and the count is 0.
                cartMenuItems = ArrayList()
                return 0
            }
        }
        // With no stored cart the count is 0, even when a coupon or campaign item is stored.
        return 0
    }

    fun clearCart() {
        // Returns the order state to empty: cart and upsell lists become "[]", the cart quantity
        // in CartCache's own preferences becomes 0, notes become "", the upsell flag true, the
        // order type NONE, and the order, delivery, coupon, campaign, card and consumer keys are
        // cleared. The stored payment type is not reset here.
        setCartExpired(false)
        // Writing through the setter also passes the empty list to CartCache.saveCartQuantity.
        cartMenuItems = ArrayList()
        upsellMenuItems = ArrayList()
        // CartQuantity lives in the SharedPreferences that CartCache.getSharedPrefs returns, not
        // in prefs, so it is zeroed with its own editor.
        val cartQuantityEditor = CartCache.getSharedPrefs().edit()
        cartQuantityEditor.putInt("CartQuantity", 0)
        cartQuantityEditor.apply()
        val notesEditor = prefs.edit()
        // An empty string rather than removal; cartNotes reads "" in both cases.
        notesEditor.putString("CartNotes", "")
        notesEditor.apply()
        setUpsell2(true)
        setOrderType(OrderType.NONE)
        setOrderLatitude(null)
        setOrderLongitude(null)
        // Object setters called with null store the text "null", which their getters parse back to
        // null.
        setOrderStore(null)
        setOrderAddress(null)
        setElvetroCar(null)
        setOrderDeliveryAddress(null)
        setOrderDeliveryLatitude(null)
        setOrderDeliveryLongitude(null)
        setOrderDeliveryTelephone(null)
        setOrderDeliveryLabel(null)
        val instructionsEditor = prefs.edit()
        // putString with null removes the key, so orderDeliveryInstructions returns null
        // afterwards.
        instructionsEditor.putString("OrderDeliveryInstructions", null)
        instructionsEditor.apply()
        setCouponCode(null)
        setCouponName(null)
        setCouponMenuItem(null)
        setCouponToAdd(null)
        setCampaignPromo(null)
        // Digital coupons become "" rather than null.
        setDigitalCoupons("")
        setCampaignPromotion(null)
        setCampaignPromotionMenuItem(null)
        setCampaignToAdd(null)
        setCustomerCards(null)
        setConsumerData(null)
        PreferenceUtils.putString(prefs, "lastOrderId", null)
    }

    /**
     * Looks for a stored line (the cart, or the upsell list when fromUpsell) that is the same
     * product with the same choices as menuItem. A line matches when the ids agree and then, in
     * turn, the selected size, drink, fries, visible modifier selections with quantities, the set
     * of unselected ingredients and, for combos, the combo at the matched size index all agree. On
     * a match the line's quantity grows by menuItem's quantity and the search stops; the returned
     * list carries that change, and nothing is written here.
     */
    fun findMatchingCartItem(
        menuItem: MenuItem,
        fromUpsell: Boolean
    ): Pair<Boolean, ArrayList<MenuItem>> {
        // Shared across loop iterations; it is false whenever a line finishes without matching,
        // because a true value breaks out of the loop.
        var itemInCart = false
        val cartMenuItemStringData: String?
        cartMenuItemStringData = if (fromUpsell) {
            prefs.getString("UpsellMenuItems", null)
        } else {
            prefs.getString("CartMenuItems", null)
        }
        // Stays empty when the chosen key is missing, so the loop does nothing and (false, []) is
        // returned.
        var items: ArrayList<MenuItem> = ArrayList()
        if (cartMenuItemStringData != null) {
            items = GsonProvider.getGson().fromJson<Any>(
                cartMenuItemStringData,
                MenuItemArrayListTypeToken().type
            ) as ArrayList<MenuItem>
        }
        for (currentItem in items) {
            if (-1 != items.indexOf(currentItem)) {
                // Lines with another product id are skipped and itemInCart keeps its value.
                if (menuItem.id == currentItem.id) {

                    // Compare Sizes; the position of the matching size selects the combo to compare
                    var sizeIndex: Int
                    // Two items without sizes count as matching, at size index 0.
                    if (ViewUtils.sizeCount(menuItem) == 0 && ViewUtils.sizeCount(currentItem) == 0) {
                        itemInCart = true
                        sizeIndex = 0
                    } else {
                        // position counts the cart item's sizes passed over before a match and is
                        // not reset between menu sizes, so with one selected size it equals that
                        // size's index in the cart item's list. Cart sizes [S, M, L] with M
                        // selected on both: S moves position to 1, M matches, sizeIndex = 1. No
                        // common selected size leaves itemInCart false.
                        var position = 0
                        sizeIndex = 0
                        for (size in (ViewUtils.sizesIterator(menuItem) as Iterator<ModifierItem>)) {
                            if (size.getAttributes().isSelected) {
                                for (otherSize in (ViewUtils.sizesIterator(currentItem) as Iterator<ModifierItem>)) {
                                    if (otherSize.getAttributes().isSelected && otherSize.id == size.id) {
                                        sizeIndex = position
                                        itemInCart = true
                                        // This break leaves only the inner loop; later selected
                                        // sizes on menuItem are still scanned.
                                        break
                                    }
                                    position++
                                }
                            }
                        }
                    }

                    // Compare Drinks
                    if (itemInCart) {
                        // Both without drinks keep the match; otherwise it holds only if at least
                        // one drink selected on menuItem is also selected on the cart line.
                        if (menuItem.drinks.modifierItems.size == 0
                            && currentItem.drinks.modifierItems.size == 0
                        ) {
                            itemInCart = true
                        } else {
                            itemInCart = false
                            for (drink in (ViewUtils.drinksIterator(menuItem) as Iterator<ModifierItem>)) {
                                if (drink.getAttributes().isSelected) {
                                    for (otherDrink in (ViewUtils.drinksIterator(currentItem) as Iterator<ModifierItem>)) {
                                        if (otherDrink.getAttributes().isSelected && otherDrink.id == drink.id) {
                                            itemInCart = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Compare Fries
                    if (itemInCart) {
                        // Same rule as drinks: both without fries, or at least one selected fries
                        // option shared by both items.
                        if (menuItem.fries.modifierItems.size == 0 && currentItem.fries.modifierItems.size == 0) {
                            itemInCart = true
                        } else {
                            itemInCart = false
                            for (fries in (ViewUtils.friesIterator(menuItem) as Iterator<ModifierItem>)) {
                                if (fries.getAttributes().isSelected) {
                                    for (otherFries in (ViewUtils.friesIterator(currentItem) as Iterator<ModifierItem>)) {
                                        if (otherFries.getAttributes().isSelected && otherFries.id == fries.id) {
                                            itemInCart = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Compare Modifier Groups
                    if (itemInCart) {
                        // Both without modifier groups keep the match; otherwise the selected
                        // modifiers of each item are gathered by id and compared.
                        if (menuItem.modifierGroups.size == 0 && currentItem.modifierGroups.size == 0) {
                            itemInCart = true
                        } else {
                            val selectedModifiersMap1 =
                                HashMap<String?, ModifierItem>()
                            val selectedModifiersMap2 =
                                HashMap<String?, ModifierItem>()
                            for (modifierGroup in menuItem.modifierGroups) {
                                val visibilityConfig =
                                    modifierGroup.getAttributes().visibilityConfig
                                // Groups whose visibilityConfig.initialValue is "hidden", in any
                                // case, are left out, so their selections never affect the match.
                                if (visibilityConfig != null
                                    && visibilityConfig.initialValue != null
                                    && visibilityConfig.initialValue.equals(
                                        "hidden", ignoreCase = true
                                    )
                                ) {
                                    continue
                                }
                                for (modifier in modifierGroup.modifierItems) {
                                    if (modifier.getAttributes().isSelected) {
                                        selectedModifiersMap1[modifier.id] = modifier
                                    }
                                }
                            }
                            for (modifierGroup in currentItem.modifierGroups) {
                                val visibilityConfig =
                                    modifierGroup.getAttributes().visibilityConfig
                                // The same hidden-group rule applies to the cart line, so both
                                // maps are built from the visible groups only.
                                if (visibilityConfig != null
                                    && visibilityConfig.initialValue != null
                                    && visibilityConfig.initialValue.equals(
                                        "hidden", ignoreCase = true
                                    )
                                ) {
                                    continue
                                }
                                for (modifier in modifierGroup.modifierItems) {
                                    if (modifier.getAttributes().isSelected) {
                                        selectedModifiersMap2[modifier.id] = modifier
                                    }
                                }
                            }
                            // The two id sets must be equal: same size and each contains the
                            // other. {a, b} against {a, b} passes; {a} against {a, b} fails.
                            itemInCart = if (selectedModifiersMap1.size == selectedModifiersMap2.size
                                && selectedModifiersMap1.keys.containsAll(
                                    selectedModifiersMap2.keys
                                )
                                && selectedModifiersMap2.keys.containsAll(
                                    selectedModifiersMap1.keys
                                )
                            ) {
                                true
                            } else {
                                false
                            }
                            if (itemInCart) {
                                // Each shared id must then carry the same quantity; a at 2 against
                                // a at 1 ends the match.
                                for (modifierId in selectedModifiersMap1.keys) {
                                    // Both lookups find a value because the key sets were just
                                    // shown equal.
                                    val mod1 =
                                        selectedModifiersMap1[modifierId]!!
                                    val mod2 =
                                        selectedModifiersMap2[modifierId]!!
                                    itemInCart =
                                        mod1.attributes.quantity == mod2.attributes.quantity
                                    if (!itemInCart) {
                                        break
                                    }
                                }
                            }
                        }
                    }

                    // Compare Ingredients
                    if (itemInCart) {
                        // Compares the ids of ingredients not selected on each side, and the sets
                        // must be equal: onion unselected on one item only gives {onion} against
                        // {} and no match.
                        if (menuItem.ingredients.size == 0 && currentItem.ingredients.size == 0) {
                            itemInCart = true
                        } else {
                            val selectedIngredients1: MutableSet<String?> =
                                HashSet()
                            val selectedIngredients2: MutableSet<String?> =
                                HashSet()
                            for (ingredient in menuItem.ingredients) {
                                if (!ingredient.getAttributes().isSelected) {
                                    selectedIngredients1.add(ingredient.id)
                                }
                            }
                            for (ingredient in currentItem.ingredients) {
                                if (!ingredient.getAttributes().isSelected) {
                                    selectedIngredients2.add(ingredient.id)
                                }
                            }
                            itemInCart = if (selectedIngredients1.size == selectedIngredients2.size
                                && selectedIngredients1.containsAll(selectedIngredients2)
                                && selectedIngredients2.containsAll(selectedIngredients1)
                            ) {
                                true
                            } else {
                                false
                            }
                        }
                    }

                    // Compare combo items
                    try {
                        // Any exception thrown while comparing combos is printed, and itemInCart
                        // keeps whatever value it had when it was thrown.
                        val isCombo = menuItem.isCombo
                        // Only combo against combo is compared further; when either is not a combo
                        // or the match already failed, this block leaves itemInCart unchanged.
                        if (isCombo && (currentItem.isCombo && itemInCart)) {
                            if (menuItem.combo.size == currentItem.combo.size) {
                                // sizeIndex from the size check picks the combo entry compared on
                                // both sides; items without sizes use entry 0.
                                val menuCombo = menuItem.combo[sizeIndex]
                                val cartCombo = currentItem.combo[sizeIndex]

                                // Combos without components are not compared any further
                                if (!menuCombo.components.isEmpty() && !cartCombo.components.isEmpty()) {

                                    // Now let's try to see if all the components have the same number of items
                                    if (menuCombo.components.size == cartCombo.components.size) {
                                        // Components are compared pairwise by position k; once
                                        // itemInCart is false, later components can only leave it
                                        // false.
                                        val componentCount = menuCombo.components.size

                                        // Once a modifier group differs, later modifier groups are no longer compared
                                        var modifierMismatchFound = false

                                        // Check now each component and its items
                                        for (k in 0 until componentCount) {
                                            val menuComponentItems = menuCombo.components[k].items
                                            val cartComponentItems = cartCombo.components[k].items
                                            // Both components having items leads to the item
                                            // checks; both empty is skipped below; only one empty
                                            // ends the match.
                                            if (!menuComponentItems.isEmpty() && !cartComponentItems.isEmpty()) {

                                                // Selected items in each component should be the same as selected items in the other component
                                                if (menuComponentItems.size == cartComponentItems.size) {
                                                    val itemCount = menuComponentItems.size

                                                    // Now finally let's check if the details in each item is the same
                                                    for (l in 0 until itemCount) {
                                                        val menuComboItem = menuComponentItems[l]
                                                        val cartComboItem = cartComponentItems[l]
                                                        // Items are compared by position l: both selected go
                                                        // on to the id and modifier-group checks, selected
                                                        // on neither side is skipped, and selected on only
                                                        // one side falls through to the mismatch below.
                                                        if (menuComboItem.selected && cartComboItem.selected) {

                                                            // CHECK ITEM ID
                                                            if (menuComboItem.id.equals(cartComboItem.id, ignoreCase = true)) {

                                                                // CHECK MODIFIER GROUPS
                                                                if (!menuComboItem.modifierGroups.isEmpty()
                                                                    && !cartComboItem.modifierGroups.isEmpty()
                                                                ) {

                                                                    // Let's check how many modifier groups each item has selected
                                                                    if (menuComboItem.modifierGroups.size == cartComboItem.modifierGroups.size) {
                                                                        // Groups are compared by position m; a mismatch in
                                                                        // one group is remembered in modifierMismatchFound.
                                                                        val groupCount = menuComboItem.modifierGroups.size

                                                                        // Check them one by one
                                                                        for (m in 0 until groupCount) {
                                                                            val menuItemSelectedModifiersSet =
                                                                                HashSet<String?>()
                                                                            val cartItemSelectedModifiersSet =
                                                                                HashSet<String?>()
                                                                            val menuItemSelectedModifiersList =
                                                                                ArrayList<ModifierItem>()
                                                                            val cartItemSelectedModifiersList =
                                                                                ArrayList<ModifierItem>()
                                                                            // The modifier lists are walked by index n over the
                                                                            // cart group's length, reading the menu group's
                                                                            // modifier at the same index.
                                                                            for (n in 0 until cartComboItem.modifierGroups[m].getModifierItems().size) {
                                                                                val menuItemModifier =
                                                                                    menuComboItem.modifierGroups[m].getModifierItems()[n]
                                                                                val cartModifier =
                                                                                    cartComboItem.modifierGroups[m].getModifierItems()[n]
                                                                                // A modifier counts as chosen only when it is
                                                                                // selected and its quantity is non-zero.
                                                                                if (menuItemModifier.getAttributes().isSelected && menuItemModifier.getAttributes().quantity != 0) {
                                                                                    menuItemSelectedModifiersSet.add(
                                                                                        menuItemModifier.id
                                                                                    )
                                                                                    menuItemSelectedModifiersList.add(
                                                                                        menuItemModifier
                                                                                    )
                                                                                }
                                                                                if (cartModifier.getAttributes().isSelected && cartModifier.getAttributes().quantity != 0) {
                                                                                    cartItemSelectedModifiersSet.add(
                                                                                        cartModifier.id
                                                                                    )
                                                                                    cartItemSelectedModifiersList.add(
                                                                                        cartModifier
                                                                                    )
                                                                                }
                                                                            }
                                                                            // Once a group mismatched, modifierMismatchFound
                                                                            // keeps later groups from setting itemInCart back to
                                                                            // true.
                                                                            if (!modifierMismatchFound && itemInCart) {
                                                                                // With equal sizes, containment in one direction
                                                                                // means the two id sets are equal.
                                                                                itemInCart =
                                                                                    menuItemSelectedModifiersSet.size == cartItemSelectedModifiersSet.size
                                                                                            && menuItemSelectedModifiersSet.containsAll(
                                                                                        cartItemSelectedModifiersSet
                                                                                    )
                                                                                if (itemInCart) {
                                                                                    // Compares each chosen menu modifier's quantity with
                                                                                    // each chosen cart modifier's quantity, across all
                                                                                    // pairs rather than by id, and any differing pair
                                                                                    // ends the match. Chosen quantities {2, 2} against
                                                                                    // {2, 2} keep it; {2, 1} against {2, 1} do not,
                                                                                    // since 2 is compared with 1.
                                                                                    quantities@ for (menuItemModifier in menuItemSelectedModifiersList) {
                                                                                        for (cartModifier in cartItemSelectedModifiersList) {
                                                                                            if (menuItemModifier.getAttributes().getQuantity() != cartModifier.getAttributes().getQuantity()) {
                                                                                                itemInCart =
                                                                                                    false
                                                                                                break@quantities
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                if (!itemInCart) {
                                                                                    modifierMismatchFound = true
                                                                                }
                                                                            }
                                                                        }
                                                                        // Moves to the next item l after all groups were
                                                                        // checked, skipping the mismatch lines below; the
                                                                        // outcome is whatever the group checks left in
                                                                        // itemInCart.
                                                                        continue
                                                                    }
                                                                } else if (cartComboItem.modifierGroups.size == menuComboItem.modifierGroups.size) {
                                                                    // Neither has any modifier group
                                                                    continue
                                                                }
                                                            }
                                                        } else if (!menuComboItem.selected || cartComboItem.selected) {
                                                            // Items selected on neither side are skipped
                                                            if (menuComboItem.selected) {
                                                                continue
                                                            }
                                                            if (!cartComboItem.selected) {
                                                                continue
                                                            }
                                                        }

                                                        // Only one is checked, or the ids or modifier groups differ, so the combo is not the same
                                                        itemInCart = false
                                                        // Leaves the item loop; control then reaches the
                                                        // continue after it, so the next component is still
                                                        // walked.
                                                        break
                                                    }
                                                    continue
                                                }
                                            } else if (cartComponentItems.size == menuComponentItems.size) {
                                                // Both components are empty
                                                continue
                                            }

                                            // The components do not have the same items, so the combo is not the same
                                            itemInCart = false
                                            // Reached when the two components' item lists differ
                                            // in size or only one of them is empty.
                                            break
                                        }
                                    } else {
                                        // Both combos don't have the same number of components
                                        itemInCart = false
                                    }
                                }
                            } else {
                                // Combo lists of different lengths do not match.
                                itemInCart = false
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Adds menuItem's quantity to the matched line: a line of 2 plus an incoming 1
                // becomes 3. For an upsell item, the line's upsellQuantity becomes the incoming
                // quantity when the line was not an upsell yet, or grows by it when it was, and
                // the line is then flagged as upsell.
                if (itemInCart) {
                    val quantity = currentItem.getAttributes().getQuantity()
                    val finalQuantity = menuItem.getAttributes().getQuantity() + quantity
                    // Writes through items[indexOf(currentItem)], the element equal to currentItem
                    // in the list being returned.
                    items[items.indexOf(currentItem)].getAttributes().quantity =
                        finalQuantity
                    if (menuItem.getAttributes().isUpsell()) {
                        if (!currentItem.getAttributes().isUpsell()) {
                            currentItem.getAttributes()
                                .setUpsellQuantity(menuItem.getAttributes().getQuantity())
                        } else {
                            currentItem.getAttributes().setUpsellQuantity(
                                menuItem.getAttributes().getQuantity()
                                        + currentItem.getAttributes().getUpsellQuantity()
                            )
                        }
                        currentItem.getAttributes().isUpsell = true
                    }
                    // Stops at the first matching line; later lines are not examined.
                    break
                }
            }
        }
        // android.util.Pair with first as the match flag and second as the list, which the caller
        // must store itself.
        return Pair(itemInCart, items)
    }

    /**
     * Merges menuItem into an equal stored line or appends it, copies its notes when the cart then
     * holds exactly one line, and saves the whole list through cartMenuItems.
     */
    fun addToCart(menuItem: MenuItem) {
        // Compare against every item in the cart
        val items: ArrayList<MenuItem>
        // Passes false, so the main cart list is searched, not the upsell list.
        val cartPair = findMatchingCartItem(menuItem, false)
        val itemInCart = cartPair.first
        items = cartPair.second
        if (!itemInCart) {
            val analyticsName = AppUtils.getAnalyticsName()
            val scopes = HashSet<Any?>(Collections.emptyList<Any?>())
            if (scopes.contains(analyticsName)) {
                // Report the add to cart event
                val analyticsInstance = AnalyticsHolder.tracker
                if (analyticsInstance != null) {
                    analyticsInstance.track("add_to_cart")
                }
            }
            // Appended as given, so its own quantity becomes the new line's quantity.
            items.add(menuItem)
        }

        // Check if we have any notes
        if (!menuItem.getAttributes().getNotes().isEmpty() && items.size == 1) {
            // Notes are copied only when the resulting cart has exactly one line; when the item is
            // merged into one of several lines, its notes are not kept.
            items[0].getAttributes().setNotes(menuItem.getAttributes().getNotes())
        }

        // Now, we will save the items in the Shared pref
        cartMenuItems = items
    }

    val cartNotes: String
        get() = prefs.getString("CartNotes", "") ?: ""

    fun resetMukafaaTransaction() {
        val editor = prefs.edit()
        // Zeroes the stored amount with apply and blanks the id through PreferenceUtils, so
        // mukafaaTransactionId then reads ""; clearMukafaaTransaction delegates here.
        editor.putFloat("MukafaaTransactionAmount", 0f)
        editor.apply()
        PreferenceUtils.putString(prefs, "MukafaaTransactionId", "")
    }

    val mukafaaTransactionId: String
        get() = prefs.getString("MukafaaTransactionId", "") ?: ""

    // Loyalty tiers
    val loyaltyTiers: List<*>?
        get() {
            val list = ArrayList<Any>()
            val stringListTiers = prefs.getString("loyaltyTiers", null)
            // Missing or empty text returns an empty list; otherwise the text is parsed with
            // TierListTypeToken.
            return if (stringListTiers != null && !stringListTiers.isEmpty()) {
                GsonProvider.getGson().fromJson<Any>(stringListTiers, TierListTypeToken().type) as List<*>?
            } else list
        }

    fun setCartExpired(expired: Boolean) {
        // clearCart sets this flag to false as its first step.
        BooleanStringBuilder.saveBooleanPreference(prefs, "CartExpired", expired)
    }

    fun getRatingsOrderIds(): List<*>? {
        val list = ArrayList<Any>()
        val stringListOrderIds = prefs.getString("ratings_order_ids", null)
        // Missing or empty text returns an empty list; the ratingsOrderIds property wraps this
        // with a non-null fallback.
        return if (stringListOrderIds != null && !stringListOrderIds.isEmpty()) {
            GsonProvider.getGson().fromJson<Any>(stringListOrderIds, StringListTypeToken().type) as List<*>?
        } else list
    }

    /**
     * Gets the last time time a stored item was cached
     * @param storeKey the store key to retrieve the time
     * @return the time in milliseconds it was set
     */
    fun getCachedTime(storeKey: String): Long {
        // The dots in the store key become underscores: "menu.items" reads menu_items_cached_time,
        // and a key never written returns 0.
        val key = storeKey.replace(".", "_") + "_cached_time"
        return prefs.getLong(key, 0)
    }

    //
    // The names screens use for the values above
    /** The same file as prefs, under the name some screens read. */
    lateinit var preferences: SharedPreferences

    /**
     * Alias of translateOrDefault, so the default, not the key, comes back when no translation is
     * found; the next two aliases behave the same.
     */
    fun getTranslation(key: String, defValue: String): String = translateOrDefault(key, defValue)

    fun getStringOrDefault(key: String, defValue: String): String = translateOrDefault(key, defValue)

    fun getLabelOrDefault(key: String, defValue: String): String = translateOrDefault(key, defValue)

    /**
     * Alias of translate, which falls back to the key itself; getTranslatedWord behaves the same.
     */
    fun getLabel(key: String): String = translate(key)

    fun getTranslatedWord(key: String): String = translate(key)

    /**
     * Both color aliases return getColorMain's value, "#000000" when unset.
     */
    fun getPrimaryColor(): String = getColorMain()

    fun getThemeColorHex(): String = getColorMain()

    /**
     * Each Concept alias parses the stored JSON again, so every call returns a new object and
     * changes to it are not saved unless passed to setConcept.
     */
    fun getSettings(): Concept? = concept

    /**
     * JvmName keeps this getter from clashing with the getSettings function above; configuration
     * uses the same approach.
     */
    @get:JvmName("settingsValue")
    val settings: Concept?
        get() = concept

    fun getConfig(): Concept? = concept

    fun getConfiguration(): Concept? = concept

    @get:JvmName("configurationValue")
    val configuration: Concept?
        get() = concept

    fun getStoreSettings(): Concept? = concept

    fun getCurrency(): Concept? = concept

    fun getCurrencySettings(): Concept? = concept

    /**
     * These four aliases return getApplication's freshly parsed object, null when nothing is
     * stored.
     */
    fun getAppConfig(): Application? = getApplication()

    fun getOrganization(): Application? = getApplication()

    fun getStoreConfig(): Application? = getApplication()

    fun getStoreDetails(): Application? = getApplication()

    /**
     * These three aliases return conceptKey unchanged.
     */
    fun getConfigCode(): String? = conceptKey

    fun getClientCode(): String? = conceptKey

    fun getBrandKey(): String? = conceptKey

    fun getSupportedCountry(): SupportedCountry? = country

    /**
     * Delegates to setOrderStore, which writes with commit.
     */
    fun setStore(store: Store?) = setOrderStore(store)

    fun getStore(): Store? = orderStore

    fun getSelectedStore(): Store? = orderStore

    fun getCurrentStore(): Store? = orderStore

    @get:JvmName("currentStoreValue")
    val currentStore: Store?
        get() = orderStore

    /**
     * Parses the stored store on each call; null when no store was set or clearCart cleared it.
     */
    fun getStoreId(): String? = orderStore?.id

    fun isBranchPreselected(): Boolean = isPreselectedBranch

    /**
     * Writes the same OrderAddress key as setOrderAddress, as does setDeliveryAddress below.
     */
    fun setAddress(address: Address?) = setOrderAddress(address)

    fun setDeliveryAddress(address: Address?) = setOrderAddress(address)

    /**
     * Both accessors get JvmNames because getOrderAddress and setOrderAddress already exist as
     * functions with the same JVM signatures.
     */
    @get:JvmName("orderAddressValue")
    @set:JvmName("setOrderAddressValue")
    var orderAddress: Address?
        get() = getOrderAddress()
        set(value) = setOrderAddress(value)

    /** The street line of the delivery address. */
    fun getDeliveryAddress(): String? = orderDeliveryAddress

    /**
     * getDeliveryDetails returns this same value.
     */
    fun getDeliveryInstructions(): String? = orderDeliveryInstructions

    fun getDeliveryDetails(): String? = orderDeliveryInstructions

    /**
     * JvmName avoids the clash with the getOrderPayment function.
     */
    @get:JvmName("orderPaymentValue")
    val orderPayment: PaymentType
        get() = getOrderPayment()

    /**
     * Reads "" when no username was stored.
     */
    @set:JvmName("setSigninUsernameValue")
    var signinUsername: String?
        get() = prefs.getString("SigninUsername", "")
        set(value) = setSigninUsername(value)

    /**
     * Defaults to true when never written, matching what clearCart stores.
     */
    @set:JvmName("setUpsell2Value")
    var upsell2: Boolean
        get() = prefs.getBoolean("Upsell", true)
        set(value) = setUpsell2(value)

    @set:JvmName("setCouponNameValue")
    var couponName: String?
        get() = prefs.getString("CouponName", null)
        set(value) = setCouponName(value)

    /**
     * Stored and read as plain text through PreferenceUtils; clearCart does not reset this key.
     */
    var couponType: String?
        get() = prefs.getString("CouponType", null)
        set(value) = PreferenceUtils.putString(prefs, "CouponType", value)

    /**
     * Shares the CouponCode key, so a promo code set here makes hasCoupon return true.
     */
    fun setPromoCode(code: String?) = setCouponCode(code)

    fun getPromoCode(): String? = couponCode

    /** The code shown as applied on the cart, "" when none. */
    fun setAppliedCode(code: String?) = PreferenceUtils.putString(prefs, "AppliedCode", code)

    /**
     * Stored as plain text; clearCart does not reset this key.
     */
    fun setPromotionName(name: String?) = PreferenceUtils.putString(prefs, "PromotionName", name)

    /**
     * setCoupon and getCoupon use the CouponMenuItem key.
     */
    fun setCoupon(menuItem: MenuItem?) = setCouponMenuItem(menuItem)

    fun getCoupon(): MenuItem? = couponMenuItem

    fun setItemToAdd(couponToAdd: CouponToAdd?) = setCouponToAdd(couponToAdd)

    /**
     * setCampaign and getCampaign use the CampaignPromo key that hasCoupon checks.
     */
    fun setCampaign(campaign: Campaign?) = setCampaignPromo(campaign)

    fun getCampaign(): Campaign? = campaignPromo

    fun setPromotion(promotion: Promotion?) = setCampaignPromotion(promotion)

    /**
     * setPromoItem and setPromotionItem both write CampaignPromotionMenuItem, read back by
     * getCampaignPromoItem.
     */
    fun setPromoItem(menuItem: MenuItem?) = setCampaignPromotionMenuItem(menuItem)

    fun setPromotionItem(menuItem: MenuItem?) = setCampaignPromotionMenuItem(menuItem)

    fun getCampaignPromoItem(): MenuItem? = campaignPromotionMenuItem

    /**
     * Writes the CampaignToAdd key with commit.
     */
    fun setPromotionItemAttributes(campaignToAdd: CampaignToAdd?) = setCampaignToAdd(campaignToAdd)

    /** The home's campaign popup: the one the application answer brought (setPopup), until it is dismissed. */
    fun getCampaignBanner(): Popup? = getPopup()

    /**
     * Pending data and the guest id are stored as plain text; clearCart resets neither.
     */
    fun setPendingData(data: String?) = PreferenceUtils.putString(prefs, "PendingData", data)

    fun setGuestId(id: String?) = PreferenceUtils.putString(prefs, "GuestId", id)

    /**
     * Stores the cards text under the CustomerCards key that clearCart resets.
     */
    fun setSavedCards(cards: String?) = setCustomerCards(cards)

    /** Quick-order (1) or subscriptions (2) mode of the main screen. */
    fun setLanguage(mode: Int) = setMode(mode)

    /** The splash's mode for a first start; a mode already chosen in the drawer (setLanguage) is kept across restarts. */
    fun setModeKey(mode: Int) {
        // contains checks for the key, not its value: after setLanguage(2), setModeKey(1) leaves
        // 2; on a first start with no MODE_KEY, setModeKey(1) stores 1.
        if (!prefs.contains("MODE_KEY")) setMode(mode)
    }

    /**
     * Written through BooleanStringBuilder like the other flags.
     */
    fun setDialogDismissed(dismissed: Boolean) =
        BooleanStringBuilder.saveBooleanPreference(prefs, "DialogDismissed", dismissed)

    /** The order type can't change while the cart holds items priced for it. */
    fun isOrderTypeLocked(): Boolean = getOrderType() != OrderType.NONE && cartMenuItems.isNotEmpty()

    /** The menu was stored less than five minutes ago. */
    fun isMenuPreloaded(): Boolean = System.currentTimeMillis() - prefs.getLong("MenuCached", 0L) < 300000L

    /** Drops the settings of the previous country so the next start loads the new one's. */
    fun loadSettings() {
        // Removes the stored application, concept, integration and menu keys in one apply; with
        // MenuCached gone, isMenuPreloaded reads 0 and returns false until setMenuCached runs
        // again.
        prefs.edit().remove("Application").remove("Concept").remove("Integration")
            .remove("MenuId").remove("MenuCdnLastModified").remove("MenuCached").apply()
    }

    /**
     * resetCart, clearMukafaaTransaction and setMenuLastModified simply delegate.
     */
    fun resetCart() = clearCart()

    fun clearMukafaaTransaction() = resetMukafaaTransaction()

    fun setMenuLastModified(lastModified: String?) = setMenuCdnLastModified(lastModified)

    /**
     * Null is stored as the text "null".
     */
    fun setSavedMenuItems(items: ArrayList<MenuItem>?) =
        PreferenceUtils.putString(prefs, "SavedMenuItems", Gson().toJson(items))

    fun getSavedMenuItems(): ArrayList<MenuItem> {
        // A missing key returns an empty list.
        val json = prefs.getString("SavedMenuItems", null) ?: return ArrayList()
        return GsonProvider.getGson().fromJson(json, MenuItemArrayListTypeToken().type)
    }

    fun setFavoriteItemIds(ids: Set<*>?) = setFavorites(ids)

    fun getFavoriteItemIds(): Set<String>? = favorites

    fun setCartItems(items: ArrayList<MenuItem>) {
        // Assigning through the property also updates CartCache.
        cartMenuItems = items
    }

    /**
     * getCartItems, cart and cartMenuItemList each return a freshly parsed list; changes persist
     * only when the list is assigned back.
     */
    fun getCartItems(): ArrayList<MenuItem> = cartMenuItems

    val cart: ArrayList<MenuItem>
        get() = cartMenuItems

    var cartMenuItemList: ArrayList<MenuItem>
        get() = cartMenuItems
        set(value) {
            cartMenuItems = value
        }

    /**
     * Recomputed from the stored cart on each read.
     */
    @get:JvmName("cartQuantityValue")
    val cartQuantity: Int
        get() = getCartQuantity()

    /**
     * Returns an empty list when nothing is stored.
     */
    fun getUpsellMenuItemsList(): ArrayList<MenuItem>? = upsellMenuItems

    @get:JvmName("upsellMenuItemsListValue")
    val upsellMenuItemsList: ArrayList<MenuItem>?
        get() = upsellMenuItems

    /**
     * Never null: a null result from getRatingsOrderIds becomes an empty list.
     */
    @get:JvmName("ratingsOrderIdsValue")
    val ratingsOrderIds: List<*>
        get() = getRatingsOrderIds() ?: ArrayList<Any>()

    companion object {
        // The shared object that getInstance returns; it must be assigned before getInstance or
        // storeLanguageCode is used.
        @JvmField
        var instance: AppPreferences? = null

        /**
         * The instance BaseApplication assigned; preferences is filled from prefs on first use.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): AppPreferences {
            // Throws NullPointerException when instance was never assigned; prefs must already be
            // set, or the copy below throws UninitializedPropertyAccessException.
            val current = instance!!
            // isInitialized checks the lateinit field, so the copy happens once; a later
            // reassignment of prefs is not mirrored into preferences.
            if (!current::preferences.isInitialized) {
                current.preferences = current.prefs
            }
            return current
        }

        //
        // The order store's id (the location that item prices, exclusions and stock are keyed by);
        // null while no store is chosen
        //
        @JvmStatic
        val storeLanguageCode: String?
            get() = getInstance()!!.orderStore?.id

        //
        // Supported Country
        @JvmStatic
        fun getSupportedCountries(activity: FragmentActivity): List<SupportedCountry?> {
            // The first asset name is a dotted id with dots replaced by underscores plus ".json";
            // loadAssetJsonUtf8 returning null leads to the generic file.
            var json: JSONObject? = AppUtils.loadAssetJsonUtf8(activity, "com.brava.android".replace(".", "_") + ".json")
            if (json == null)  // Fall back to the generic file
            {
                json = AppUtils.loadAssetJsonUtf8(activity, "SupportedCountry.json")
            }
            if (json != null) {
                // The asset JSON is re-serialised and parsed into SupportedCountryResponse, whose
                // data list is returned.
                val countriesString = json.toString()
                val gson = Gson()
                var countries: SupportedCountryResponse? = null
                try {
                    countries =
                        gson.fromJson(countriesString, SupportedCountryResponse::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return countries!!.data
            }
            // When neither asset loads, an empty list is returned.
            return Collections.emptyList<SupportedCountry>()
        }
    }
}
