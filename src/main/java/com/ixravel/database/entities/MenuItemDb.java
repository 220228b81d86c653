/*
 * Plain mutable record for a menu item whose text fields start as empty strings rather than null,
 * and whose created field starts at zero.
 */
package com.ixravel.database.entities;

public class MenuItemDb {
    public String arabicName = "";
    public long created = 0;
    public String data = "";
    public String id = "";
    public String applicationId = "";
    public String name = "";
    public String menuCategoryId = "";
}
