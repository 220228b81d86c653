/*
 * Three-text row holder whose fields all start as empty strings.
 */
package com.ixravel.database.entities;

/**
 * A facility row of the cache (table facilities); data is the facility's JSON.
 */
public class FacilityEntity {
    public String id = "";
    public String applicationId = "";
    public String data = "";
}
