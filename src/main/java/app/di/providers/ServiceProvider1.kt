/*
 * Picks one service from a ServiceContainer by an index fixed at construction, reads that
 * property's value and casts it to the type callers expect. One provider is made per dependency,
 * and each invoke call goes back to the container, so the container's properties decide whether
 * instances are shared. Indexes 0 and 20 return the same property, and every index outside 0..28
 * falls back to appSettings.
 */
package app.di.providers

import services.ServiceContainer
import services.CartQuantityItemsType
import services.AppSettings
import services.MenuConfig
import services.LoyaltyConfig
import services.CouponType
import services.CartStorage
import services.PaymentType
import app.core.AppUtils
import services.LanguageManager
import services.PromoType
import services.MenuLoader
import services.FeedbackType
import services.CartDefaults
import services.ResourceType
import services.StoreType
import services.SessionType
import services.UserType
import services.SettingsType
import services.OrderAddressType
import services.FavoritesType
import services.ClickHandler
import services.CurbsideCarType
import services.CampaignToAddType
import services.CampaignPromotionMenuItemType
import services.ApplicationType
import services.CountryType
import services.FragmentNewMenuHomeBinding
import services.LocationSettingsRequest
import services.AddressView

// Resolves the lazily created service that the index selects.
class ServiceProvider1 (val container: ServiceContainer, val index: Int) : functions.Thunk<Any?> {
    /**
     * The cast only checks the type, so a container value of some other class throws
     * ClassCastException here rather than when the caller uses it.
     */
    override fun invoke(): Any? {
        when (index) {
            // Index 20 reads this same property, so both indexes resolve to the same service.
            0 -> return container.campaignPromotionMenuItemType.value as CampaignPromotionMenuItemType
            1 -> return container.sessionType.value as SessionType
            2 -> return container.locationSettingsRequest.value as LocationSettingsRequest
            3 -> return container.campaignToAddType.value as CampaignToAddType
            4 -> return container.countryType.value as CountryType
            5 -> return container.cartQuantityItemsType.value as CartQuantityItemsType
            6 -> return container.promoType.value as PromoType
            7 -> return container.feedbackType.value as FeedbackType
            8 -> return container.couponType.value as CouponType
            9 -> return container.fragmentNewMenuHomeBinding.value as FragmentNewMenuHomeBinding
            10 -> return container.menuConfig.value as MenuConfig
            11 -> return container.appUtils.value as AppUtils
            12 -> return container.orderAddressType.value as OrderAddressType
            13 -> return container.paymentType.value as PaymentType
            14 -> return container.cartDefaults.value as CartDefaults
            15 -> return container.applicationType.value as ApplicationType
            16 -> return container.userType.value as UserType
            17 -> return container.settingsType.value as SettingsType
            // Index 18 reads the container's elvetroCarType property and returns it typed as
            // CurbsideCarType.
            18 -> return container.elvetroCarType.value as CurbsideCarType
            19 -> return container.addressView.value as AddressView
            20 -> return container.campaignPromotionMenuItemType.value as CampaignPromotionMenuItemType
            21 -> return container.languageManager.value as LanguageManager
            22 -> return container.storeType.value as StoreType
            23 -> return container.resourceType.value as ResourceType
            24 -> return container.cartStorage.value as CartStorage
            25 -> return container.menuLoader.value as MenuLoader
            26 -> return container.loyaltyConfig.value as LoyaltyConfig
            27 -> return container.favoritesType.value as FavoritesType
            // 28 is the last listed index, so 29 and above, and any negative index, return
            // appSettings below.
            28 -> return container.clickHandler.value as ClickHandler
            else -> return container.appSettings.value as AppSettings
        }
    }
}
