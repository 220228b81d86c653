/*
 * Picks one map, location, store or cart service from a ServiceContainer by an index fixed at
 * construction and casts the property's value to its type. Many services appear under more than
 * one index, and each of these indexes reads the same container property, so they behave the same.
 * Any index outside 0..28 returns toastType.
 */
package app.di.providers

import services.ServiceContainer
import services.AppSettings
import services.LogLevel2
import services.CameraUpdateFactory
import services.MapSettings
import services.LocationProvider
import services.MapProvider
import services.StoreType
import services.ResourceType
import services.CartStorage
import services.ProfileType
import services.MenuLoader
import services.LoyaltyConfig
import services.NotificationType
import services.ClickHandler
import services.FavoritesType
import services.AddressHolder
import services.ToastType

// Resolves the lazily created service that the index selects.
class ServiceProvider2 (val container: ServiceContainer, val index: Int) : functions.Thunk<Any?> {
    override fun invoke(): Any? {
        when (index) {
            // Index 18 also returns logLevel2, and index 19 repeats cameraUpdateFactory from index
            // 1.
            0 -> return container.logLevel2.value as LogLevel2
            1 -> return container.cameraUpdateFactory.value as CameraUpdateFactory
            // mapSettings appears under indexes 2, 4 and 25.
            2 -> return container.mapSettings.value as MapSettings
            // locationProvider appears again at index 16.
            3 -> return container.locationProvider.value as LocationProvider
            4 -> return container.mapSettings.value as MapSettings
            // mapProvider appears under indexes 5, 13 and 26.
            5 -> return container.mapProvider.value as MapProvider
            6 -> return container.storeType.value as StoreType
            7 -> return container.resourceType.value as ResourceType
            8 -> return container.cartStorage.value as CartStorage
            9 -> return container.profileType.value as ProfileType
            10 -> return container.menuLoader.value as MenuLoader
            11 -> return container.loyaltyConfig.value as LoyaltyConfig
            12 -> return container.notificationType.value as NotificationType
            13 -> return container.mapProvider.value as MapProvider
            14 -> return container.clickHandler.value as ClickHandler
            15 -> return container.favoritesType.value as FavoritesType
            16 -> return container.locationProvider.value as LocationProvider
            17 -> return container.appSettings.value as AppSettings
            18 -> return container.logLevel2.value as LogLevel2
            19 -> return container.cameraUpdateFactory.value as CameraUpdateFactory
            // Indexes 20 to 24 repeat storeType, resourceType, cartStorage, menuLoader and
            // loyaltyConfig from indexes 6, 7, 8, 10 and 11, in the same order.
            20 -> return container.storeType.value as StoreType
            21 -> return container.resourceType.value as ResourceType
            22 -> return container.cartStorage.value as CartStorage
            23 -> return container.menuLoader.value as MenuLoader
            24 -> return container.loyaltyConfig.value as LoyaltyConfig
            25 -> return container.mapSettings.value as MapSettings
            26 -> return container.mapProvider.value as MapProvider
            27 -> return container.addressHolder.value as AddressHolder
            // Indexes 27 and 28 both return addressHolder; the cases below 29 end here.
            28 -> return container.addressHolder.value as AddressHolder
            else -> return container.toastType.value as ToastType
        }
    }
}
