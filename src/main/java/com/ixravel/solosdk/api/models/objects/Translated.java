/*
 * Holds one text in English, Arabic and French. It can be filled by Gson through the annotated
 * keys or by parse from an org.json object, and getValue then picks the text for a language tag
 * and falls back to English. It is Serializable, so objects that hold it can be serialized with
 * it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A text in the three app languages, keyed by the language tags the API uses.
 */
public class Translated implements Serializable {

    @SerializedName("en-us")
    private String english = "";

    @SerializedName("ar-sa")
    private String arabic = "";

    @SerializedName("fr")
    private String french = "";

    /**
     * The no-argument constructor is what new Translated().parse(json) uses, as in CmsPage.
     */
    public Translated() {
    }

    public Translated parse(JSONObject json) {
        // A null object leaves all three texts empty and still returns this.
        if (json != null) {
            english = JSONObjectExt.toString(json, "en-us");
            arabic = JSONObjectExt.toString(json, "ar-sa");
            french = JSONObjectExt.toString(json, "fr");
        }
        return this;
    }

    /**
     * "ar-sa" gives Arabic and "fr" French when not empty; anything else, or an empty text, gives
     * English.
     */
    public String getValue(String language) {
        // Tags compare without regard to case, so "AR-SA" picks Arabic. Example: with french ""
        // getValue("fr") returns english; getValue("de") and getValue(null) also return english,
        // because equalsIgnoreCase with a null argument is false.
        String value = null;
        if ("ar-sa".equalsIgnoreCase(language)) {
            value = arabic;
        } else if ("fr".equalsIgnoreCase(language)) {
            value = french;
        }
        // The null check covers a text set to null through a setter; such a text also falls back
        // to English.
        return value == null || value.isEmpty() ? english : value;
    }

    public String getEnglish() {
        return english;
    }

    public String getArabic() {
        return arabic;
    }

    public String getFrench() {
        return french;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setFrench(String french) {
        this.french = french;
    }
}
