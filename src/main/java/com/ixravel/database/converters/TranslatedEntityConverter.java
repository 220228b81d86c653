/*
 * Writes a TranslatedEntity as a JSON object under its serialized names en-us, ar-sa and fr, and
 * reads such text back; a null value or null text passes through as null.
 */
package com.ixravel.database.converters;

import com.google.gson.Gson;
import com.ixravel.database.entities.TranslatedEntity;

/**
 * Stores a translated text in one TEXT column as JSON; null stays null.
 */
public class TranslatedEntityConverter {

    private final Gson gson = new Gson();

    public String fromTranslated(TranslatedEntity value) {
        return value == null ? null : gson.toJson(value);
    }

    public TranslatedEntity toTranslated(String value) {
        return value == null ? null : gson.fromJson(value, TranslatedEntity.class);
    }
}
