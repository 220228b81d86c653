/*
 * Converts between a list of location prices and its JSON text with one Gson per converter; the
 * TypeToken keeps the element type, so reading gives LocationPrice objects and not maps.
 */
package com.ixravel.database.converters;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixravel.solosdk.api.models.objects.LocationPrice;

import java.util.List;

/**
 * Stores a list of location prices in one TEXT column as JSON; null stays null.
 */
public class LocationPriceListConverter {

    private final Gson gson = new Gson();

    public String fromLocationPriceList(List<LocationPrice> value) {
        return value == null ? null : gson.toJson(value);
    }

    public List<LocationPrice> toLocationPriceList(String value) {
        return value == null ? null : gson.fromJson(value, new TypeToken<List<LocationPrice>>() {}.getType());
    }
}
