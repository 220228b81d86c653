/*
 * Row holder whose key column is item_ingredient_id; with the default constructor every field
 * starts as an empty string.
 */
package com.ixravel.database.entities;

/**
 * An ingredient row of the menu cache (table ingredients); data is the ingredient's JSON.
 */
public class IngredientDb {
    public String itemIngredientId = "";
    public String applicationId = "";
    public String id = "";
    public String menuItemId = "";
    public String data = "";
}
