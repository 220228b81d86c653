/*
 * Row holder whose key column is item_allergen_id; with the default constructor every field starts
 * as an empty string, not null.
 */
package com.ixravel.database.entities;

/**
 * An allergen row of the menu cache (table allergens); data is the allergen's JSON.
 */
public class AllergenDb {
    public String itemAllergenId = "";
    public String applicationId = "";
    public String id = "";
    public String menuItemId = "";
    public String data = "";
}
