/*
 * parseStreet reads the body as a JSON object and adds one Street per element of its "data" array,
 * in array order.
 */
package com.ixravel.solosdk.api.models.objects.address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The street list of a response body; an unreadable body gives an empty list.
 */
public class StreetResponse {

    private final List<Street> data = new ArrayList<>();

    public static StreetResponse parseStreet(Object body) {
        StreetResponse response = new StreetResponse();
        try {
            // String.valueOf turns a null body into "null", which fails to parse and is caught. A
            // missing or non-array "data" gives null, so the loop adds nothing.
            JSONArray array = new JSONObject(String.valueOf(body)).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                response.data.add(Street.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A bad element ends the loop, and the streets already added are kept in the returned
            // response.
            e.printStackTrace();
        }
        return response;
    }

    public List<Street> getData() {
        return data;
    }
}
