package com.ixravel.database.entities

import com.google.gson.annotations.SerializedName
import com.ixravel.solosdk.api.models.objects.MenuCategory

/**
 * A menu category row (table menu_categories_entity), read from the menu file by Gson.
 */
data class MenuCategoryEntity(
        var id: String = "",
        var applicationId: String = "",
        @SerializedName("name")
        var name: TranslatedEntity? = null,
        @SerializedName("image-uri")
        var image: String? = "",
        @SerializedName("display-order")
        var displayOrder: Int? = 0,
        @SerializedName("enabled")
        var enabled: Int? = 0,
        @SerializedName("excluded-locations")
        var excludedLocations: List<String>? = listOf(),
        @SerializedName("excluded-apps")
        var excludedApps: List<String>? = listOf()
) {
    companion object {
        @JvmStatic
        fun toDomain(entity: MenuCategoryEntity): MenuCategory {
            val category = MenuCategory()
            category.id = entity.id
            category.setName(entity.name.toDomain())
            category.image = entity.image ?: ""
            category.displayOrder = entity.displayOrder ?: 0
            category.enabled = entity.enabled ?: 0
            // The lists are copied into new ArrayLists, so later changes to the category's lists
            // leave the entity's lists as they were.
            category.setExcludedLocations(ArrayList(entity.excludedLocations ?: listOf()))
            category.setExcludedApps(ArrayList(entity.excludedApps ?: listOf()))
            return category
        }
    }
}
