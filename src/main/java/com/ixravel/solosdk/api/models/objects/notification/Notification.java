/*
 * Gson wrapper for a notification resource: the JSON "attributes" object maps to notifData, whose
 * field name differs from the key. type and id start empty and notifData starts as an empty
 * NotifData, so none is null when omitted.
 */
package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;

/**
 * A notification sent to the customer (API resource "notification").
 */
public class Notification {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private NotifData notifData = new NotifData();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NotifData getNotifData() {
        return notifData;
    }

    /**
     * Passing null makes getNotifData return null.
     */
    public void setNotifData(NotifData notifData) {
        this.notifData = notifData;
    }

}
