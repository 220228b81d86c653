/*
 * Turns a list of strings into JSON text and back with Gson; the anonymous TypeToken subclass
 * carries List<String>, so the read gives strings.
 */
package com.ixravel.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a list of texts in one TEXT column as JSON; null stays null.
 */
public class StringListConverter {

    private final Gson gson = new Gson();

    public String fromStringList(List<String> value) {
        return value == null ? null : gson.toJson(value);
    }

    public List<String> toStringList(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<List<String>>() {}.getType());
    }
}
