/*
 * Row holder whose created field is a long for the NOT NULL INTEGER column; the texts start empty.
 */
package com.ixravel.database.entities;

/**
 * A category row of the menu cache (table menu_categories); data is the category's JSON.
 */
public class MenuCategoryDb {
    public String id = "";
    public String applicationId = "";
    public String data = "";
    public long created = 0;
}
