/*
 * parseBlock turns a raw response body into Blocks: it converts the body to a string, reads its
 * "data" array and passes each element to Block.parse.
 */
package com.ixravel.solosdk.api.models.objects.address;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The block list of a response body; an unreadable body gives an empty list.
 */
public class BlockResponse {

    private final List<Block> data = new ArrayList<>();

    public static BlockResponse parseBlock(Object body) {
        BlockResponse response = new BlockResponse();
        try {
            // String.valueOf accepts any body; a null body becomes "null", which new JSONObject
            // rejects, and the exception is caught. A missing "data" array leaves the list empty
            // through the loop's null check.
            JSONArray array = new JSONObject(String.valueOf(body)).optJSONArray("data");
            for (int i = 0; array != null && i < array.length(); i++) {
                response.data.add(Block.parse(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // A failure partway through keeps the Blocks added before it and still returns the
            // response.
            e.printStackTrace();
        }
        return response;
    }

    public List<Block> getData() {
        return data;
    }
}
