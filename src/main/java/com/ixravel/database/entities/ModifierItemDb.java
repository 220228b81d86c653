/*
 * Row holder keyed by itemGroupModifierId that carries both a menuItemId and a modifierGroupId;
 * created is the NOT NULL long and starts at 0.
 */
package com.ixravel.database.entities;

/**
 * A modifier row of the menu cache (table modifier_items); data is the modifier's JSON.
 */
public class ModifierItemDb {
    public String itemGroupModifierId = "";
    public String applicationId = "";
    public String id = "";
    public String menuItemId = "";
    public String modifierGroupId = "";
    public String data = "";
    public long created = 0;
}
