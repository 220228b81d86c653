/*
 * Holds one day's opening and closing times, filled either by Gson for the @Expose fields or from
 * an org.json JSONObject through the JSONObjectExt helpers. parseStoreOpeningHours builds a new
 * instance from the data, while parse fills an existing instance and returns it so calls can be
 * chained.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

public class OpeningHours {
    @Expose
    @SerializedName("day")
    private Integer day;

    @Expose
    @SerializedName("open")
    private String open;

    @Expose
    @SerializedName("closed")
    private String closed;

    /**
     * Starts with a null day and empty open and closed strings.
     */
    public OpeningHours() {
        this.day = null;
        this.open = "";
        this.closed = "";
    }

    public OpeningHours(Integer day, String open, String closed) {
        this.day = day;
        this.open = open;
        this.closed = closed;
    }

    /**
     * Does not check data for null, unlike parse.
     */
    public static OpeningHours parseStoreOpeningHours(JSONObject data) {
        Integer storeDay = JSONObjectExt.toInt(data, "day");
        String storeOpen = JSONObjectExt.toString(data, "open");
        String storeClosed = JSONObjectExt.toString(data, "closed");
        return new OpeningHours(storeDay, storeOpen, storeClosed);
    }

    public String getClosed() {
        return closed;
    }

    public Integer getDay() {
        return day;
    }

    public String getOpen() {
        return open;
    }

    /**
     * A null data leaves every field unchanged and still returns this.
     */
    public OpeningHours parse(JSONObject data) {
        if(data != null) {
            this.day = JSONObjectExt.toInt(data, "day");
            this.open = JSONObjectExt.toString(data, "open");
            this.closed = JSONObjectExt.toString(data, "closed");
        }
        return this;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setOpen(String open) {
        this.open = open;
    }

    @Override
    public String toString() {
        // A null day prints as empty, while a null open or closed prints as "null" through string
        // concatenation. The text ends with a blank line.
        return  "Opening Hours:\n" +
                "Day - " + (day == null ? "" : String.valueOf(day)) + "\n" +
                "Open - " + open + "\n" +
                "Closed - " + closed + "\n" + "\n";
    }
}
