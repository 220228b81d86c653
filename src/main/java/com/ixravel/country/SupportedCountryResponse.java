/*
 * Gson reads the countries file into this; data starts as an empty list, so a file without it
 * gives no countries.
 */
package com.ixravel.country;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries file of the assets ("SupportedCountry.json"): {"data": [country, ...]}.
 */
public class SupportedCountryResponse {
    public List<SupportedCountry> data = new ArrayList<>();

    public List<SupportedCountry> getData() {
        return data;
    }
}
