/*
 * Holds one day's opening and closing time strings for a store. It is filled either by the static
 * parseStoreOpeningHours, which maps missing or null keys to a null day and empty strings, or by
 * the instance parse, which overwrites fields through JSONObjectExt helpers and returns the same
 * object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class StoreOpeningHours {
    @Expose
    @SerializedName("day")
    private Integer day;
    @Expose
    @SerializedName("open")
    private String open = "";

    @Expose
    @SerializedName("closed")
    private String closed = "";

    public StoreOpeningHours() {

    }

    public StoreOpeningHours(Integer day, String open, String closed) {
        this.day = day;
        this.open = open;
        this.closed = closed;
    }

    /**
     * json must be non-null; optInt returns 0 for a non-numeric day, e.g. "day": "mon" gives 0,
     * while a missing or null day stays null.
     */
    public static StoreOpeningHours parseStoreOpeningHours(JSONObject json) {
        Integer day;
        String open, closed;
        day = json.isNull("day") ? null : json.optInt("day");
        open = json.isNull("open") ? "" : json.optString("open");
        closed = json.isNull("closed") ? "" : json.optString("closed");
        return new StoreOpeningHours(day, open, closed);
    }

    public Integer getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    public String getClosed() {
        return closed;
    }

    /**
     * A null json leaves the fields untouched and still returns this, so calls can be chained.
     */
    public StoreOpeningHours parse(JSONObject json) {
        if (json != null) {
            this.day = JSONObjectExt.toInt(json, "day");
            this.open = JSONObjectExt.toString(json, "open");
            this.closed = JSONObjectExt.toString(json, "closed");
        }
        return this;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    @Override
    public String toString() {
        String openingHoursDetails = "Opening Hours:\n";
        // A null day prints as empty text; the closing "\n\n" leaves a blank line between entries
        // when several are concatenated.
        openingHoursDetails += "Day - " + (day == null ? "" : String.valueOf(day)) + "\n";
        openingHoursDetails += "Open - " + open + "\n";
        openingHoursDetails += "Closed - " + closed + "\n\n";
        return openingHoursDetails;
    }
}
