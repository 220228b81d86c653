/*
 * Gson holder for the Android update rule; ForceUpdate builds it from its "android" object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * The lowest Android version allowed, and the message and store link shown to older ones.
 */
public class AndroidForceUpdate {

    @SerializedName("version")
    private String version = "";

    /**
     * A primitive, so a missing "need-update" reads as false.
     */
    @SerializedName("need-update")
    private boolean needUpdate;

    /**
     * One message per language, English and Arabic, each "" when absent; the caller picks which
     * one to show.
     */
    @SerializedName("message-en")
    private String messageEnglish = "";

    @SerializedName("message-ar")
    private String messageArabic = "";

    @SerializedName("url")
    private String url = "";

    public String getVersion() {
        return version;
    }

    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getMessageEnglish() {
        return messageEnglish;
    }

    public String getMessageArabic() {
        return messageArabic;
    }

    public String getUrl() {
        return url;
    }
}
