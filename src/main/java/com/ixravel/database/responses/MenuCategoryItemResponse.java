/*
 * The Gson shape of one menu file entry: attributes holding a category and its items. Every level
 * starts with a default object or an empty list, so an entry that lacks attributes, category or
 * items still reads without null, unless the file gives an explicit null.
 */
package com.ixravel.database.responses;

import com.google.gson.annotations.SerializedName;
import com.ixravel.database.entities.MenuCategoryEntity;
import com.ixravel.database.entities.MenuItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the menu file's "data": a category with its items, in their cache form.
 */
public class MenuCategoryItemResponse {

    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {

        @SerializedName("category")
        private MenuCategoryEntity menuCategory = new MenuCategoryEntity();

        @SerializedName("items")
        private List<MenuItemEntity> menuItems = new ArrayList<>();

        public MenuCategoryEntity getMenuCategory() {
            return menuCategory;
        }

        public List<MenuItemEntity> getMenuItems() {
            return menuItems;
        }
    }
}
