/*
 * Gson model of a notification's content. title and message start as empty Translated objects, so
 * getValue works on them even when the payload omits them, while imageUri, createdAt, readAt and
 * deeplink start as null and stay null when absent. The times are kept as the strings the API
 * sends; no date parsing happens here.
 */
package com.ixravel.solosdk.api.models.objects.notification;

import com.google.gson.annotations.SerializedName;

import com.ixravel.solosdk.api.models.objects.Translated;

/**
 * The content of a notification: title and message per language, image, and when it was sent and read.
 */
public class NotifData {

    @SerializedName("title")
    private Translated title = new Translated();

    @SerializedName("message")
    private Translated message = new Translated();

    @SerializedName("image-uri")
    private String imageUri = null;

    @SerializedName("created-at")
    private String createdAt = null;

    @SerializedName("read-at")
    private String readAt = null;

    /**
     * Has a getter but no setter, so it comes only from the payload.
     */
    @SerializedName("deep-link")
    private Deeplink deeplink = null;

    public Translated getTitle() {
        return title;
    }

    /**
     * Replaces the whole Translated; passing null makes getTitle return null, and a later getValue
     * call on it then throws.
     */
    public void setTitle(Translated title) {
        this.title = title;
    }

    public Translated getMessage() {
        return message;
    }

    /**
     * Same as setTitle: a null message makes getMessage return null.
     */
    public void setMessage(Translated message) {
        this.message = message;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getReadAt() {
        return readAt;
    }

    public void setReadAt(String readAt) {
        this.readAt = readAt;
    }

    public Deeplink getDeeplink() {
        return deeplink;
    }

    /** Where a tap on the notification leads: a type ("order", "item", "category", "cart", "promo", "home") and its value. */
    public static class Deeplink {
        /**
         * Both strings default to null, so check type before switching on it, since a switch on a
         * null String throws.
         */
        @SerializedName("type")
        private String type = null;

        @SerializedName("value")
        private String value = null;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
