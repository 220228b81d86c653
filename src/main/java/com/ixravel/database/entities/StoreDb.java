/*
 * Row holder of four texts keyed by id, all starting as empty strings.
 */
package com.ixravel.database.entities;

/**
 * A store row of the cache (table stores); data is the store's JSON.
 */
public class StoreDb {
    public String id = "";
    public String applicationId = "";
    public String menuItemId = "";
    public String data = "";
}
