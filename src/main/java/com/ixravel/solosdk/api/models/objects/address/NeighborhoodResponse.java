/*
 * parseNeighborhood converts the body to a string, reads it as a JSON object and adds one
 * Neighborhood per element of its "data" array, keeping the array's order.
 */
package com.ixravel.solosdk.api.models.objects.address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The neighborhood list of a response body; an unreadable body gives an empty list.
 */
public class NeighborhoodResponse {

    private final List<Neighborhood> data = new ArrayList<>();

    public static NeighborhoodResponse parseNeighborhood(Object body) {
        NeighborhoodResponse response = new NeighborhoodResponse();
        try {
            // A null body becomes the text "null" and fails to parse, and the JSONException is
            // caught. When "data" is missing or is not an array, the null check in the loop leaves
            // the list empty.
            JSONArray array = new JSONObject(String.valueOf(body)).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                response.data.add(Neighborhood.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // If an element is not an object, parsing stops there and the list keeps the
            // neighborhoods added so far.
            e.printStackTrace();
        }
        return response;
    }

    public List<Neighborhood> getData() {
        return data;
    }
}
