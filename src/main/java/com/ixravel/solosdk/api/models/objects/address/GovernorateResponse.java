/*
 * parseGovernorate reads a raw body as a JSON object, takes its "data" array and adds one
 * Governorate per element, so the returned list keeps the array's order.
 */
package com.ixravel.solosdk.api.models.objects.address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The governorate list of a response body; an unreadable body gives an empty list.
 */
public class GovernorateResponse {

    private final List<Governorate> data = new ArrayList<>();

    public static GovernorateResponse parseGovernorate(Object body) {
        GovernorateResponse response = new GovernorateResponse();
        try {
            // A null body turns into the text "null", which fails to parse; the JSONException is
            // caught below. If "data" is absent or not an array, optJSONArray gives null and the
            // loop adds nothing.
            JSONArray array = new JSONObject(String.valueOf(body)).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                response.data.add(Governorate.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // An element that is not an object throws here mid-loop, so the list holds only the
            // governorates parsed before it.
            e.printStackTrace();
        }
        return response;
    }

    public List<Governorate> getData() {
        return data;
    }
}
