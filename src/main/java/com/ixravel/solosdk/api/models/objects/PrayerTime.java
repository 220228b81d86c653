/*
 * Gson-only holder of the five prayer time strings. There are no getters, and the fields stay null
 * when their keys are missing.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Prayer times for the store's place, as GET prayer-times returns them.
 */
public class PrayerTime {

    @SerializedName("fajr")
    private String fajr;

    @SerializedName("dhuhr")
    private String dhuhr;

    @SerializedName("asr")
    private String asr;

    @SerializedName("maghrib")
    private String maghrib;

    @SerializedName("isha")
    private String isha;
}
