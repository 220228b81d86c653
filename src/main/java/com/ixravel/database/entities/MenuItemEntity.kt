/*
 * Holds a stored menu item whose fields carry Gson JSON names, and converts it into the SDK's
 * MenuItem. The companion's extension converter copies each field and turns null numbers into
 * zero. The Java-named static converter and the list converter both call that extension, so the
 * field mapping lives in one place.
 */
package com.ixravel.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.LocationPrice
import com.ixravel.solosdk.api.models.objects.MenuItem

data class MenuItemEntity(
        var id: String = "",
        var applicationId: String = "",
        var menuCategoryId: String = "",
        @SerializedName("name")
        var name: TranslatedEntity? = null,
        @SerializedName("description")
        var description: TranslatedEntity? = null,
        @SerializedName("image-uri")
        var image: String? = "",
        @SerializedName("price")
        var price: Double? = 0.0,
        @SerializedName("prices")
        var prices: List<LocationPrice>? = listOf(),
        @SerializedName("display-order")
        var displayOrder: Int? = 0,
        @SerializedName("must-be-customized")
        var mustBeCustomized: Boolean = false,
        @SerializedName("is-combo")
        var isCombo: Boolean = false,
        @SerializedName("enabled")
        var enabled: Int? = 0,
        @SerializedName("disable-for-pickup")
        var disableForPickup: Int? = 0,
        @SerializedName("disable-for-delivery")
        var disableForDelivery: Int? = 0,
        @SerializedName("excluded-locations")
        var excludedLocations: List<String>? = listOf(),
        @SerializedName("out-of-stock-locations")
        var outOfStockLocations: List<String>? = listOf(),
        @SerializedName("excluded-apps")
        var excludedApps: List<String>? = listOf(),
        @SerializedName("calories")
        var calories: String? = "",
        @SerializedName("calorie-count")
        var calorieCount: Int? = 0
) {
    companion object {
        @JvmStatic
        fun MenuItemEntity.toDomain(): MenuItem {
            val menuItem = MenuItem()
            menuItem.id = this.id
            // Name is null-checked here, while description relies on its converter.
            menuItem.name = this.name?.toDomain()
            // The description converter accepts a null receiver itself
            menuItem.description = this.description.toDomain()
            menuItem.image = this.image
            // A null price becomes 0.0; displayOrder, enabled and the disable flags fall back to 0
            // the same way.
            menuItem.price = this.price ?: 0.0
            // Lists, image and calories are passed through unchanged, nulls included.
            menuItem.prices = this.prices
            menuItem.displayOrder = this.displayOrder ?: 0
            menuItem.mustBeCustomized = this.mustBeCustomized
            menuItem.isCombo = this.isCombo
            menuItem.enabled = this.enabled ?: 0
            menuItem.disableForPickup = this.disableForPickup ?: 0
            menuItem.disableForDelivery = this.disableForDelivery ?: 0
            menuItem.excludedLocations = this.excludedLocations
            menuItem.outOfStockLocations = this.outOfStockLocations
            menuItem.excludedApps = this.excludedApps
            menuItem.calories = this.calories
            menuItem.calorieCount = this.calorieCount ?: 0
            return menuItem
        }

        @JvmStatic
        @JvmName("fromEntity")
        fun toDomain(entity: MenuItemEntity): MenuItem = entity.toDomain()

        @JvmStatic
        fun List<MenuItemEntity>.toDomain(): List<MenuItem> {
            // Keeps the order and size of the list; an empty list gives an empty list.
            return map {
                it.toDomain()
            }
        }
    }
}
