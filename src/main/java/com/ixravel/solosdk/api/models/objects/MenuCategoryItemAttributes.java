/*
 * Holds the "category" object and the "items" array of one menu-file category. Both start
 * non-null, and the getters hand out the live objects, so callers edit them in place.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The category and its items.
 */
public class MenuCategoryItemAttributes {

    @SerializedName("category")
    private MenuCategory menuCategory = new MenuCategory();

    @SerializedName("items")
    private List<MenuItem> menuItems = new ArrayList<>();

    public MenuCategory getMenuCategory() {
        return menuCategory;
    }

    public void setMenuCategory(MenuCategory menuCategory) {
        this.menuCategory = menuCategory;
    }

    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

}
