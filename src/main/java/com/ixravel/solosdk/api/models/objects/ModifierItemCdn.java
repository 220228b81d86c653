/*
 * Gson-mapped menu-file modifier. convert makes a new ModifierItem with the same id and hands
 * attribute conversion, including the language choice, to ModifierItemAttributesCdn.convert.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

/**
 * A modifier as the menu file stores it; convert gives the app's ModifierItem in one language.
 */
public class ModifierItemCdn {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private ModifierItemAttributesCdn attributes = new ModifierItemAttributesCdn();

    public static ModifierItem convert(ModifierItemCdn cdn, String language) {
        ModifierItem item = new ModifierItem();
        item.setId(cdn.id);
        // The type field is not carried over, so the converted item's type stays empty.
        item.setAttributes(ModifierItemAttributesCdn.convert(cdn.attributes, language));
        return item;
    }

    public String getId() {
        return id;
    }

    public ModifierItemAttributesCdn getAttributes() {
        return attributes;
    }
}
