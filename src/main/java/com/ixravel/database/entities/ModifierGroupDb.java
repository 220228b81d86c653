/*
 * Row holder keyed by itemGroupId; type is a plain int for the NOT NULL INTEGER column and starts
 * at 0.
 */
package com.ixravel.database.entities;

/**
 * A modifier group row of the menu cache (table modifier_groups); type is a ModifierGroupType value and data the group's JSON.
 */
public class ModifierGroupDb {
    public String itemGroupId = "";
    public String applicationId = "";
    public String id = "";
    public String menuItemId = "";
    public int type = 0;
    public String data = "";
}
