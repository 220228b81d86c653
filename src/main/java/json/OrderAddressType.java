/*
 * Classifies an Object with tests in a fixed order, and the first match wins.
 */
package json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The kind of a value in the tracker's JSON layer.
 */
public enum OrderAddressType {
    String,
    Boolean,
    Number,
    JsonObject,
    JsonArray,
    Null,
    Invalid;

    public static OrderAddressType getType(Object value) {
        // JSONObject.NULL counts as Null, so JSON nulls and Java nulls report alike.
        if (value == null || value == JSONObject.NULL) {
            return Null;
        }
        // A Character counts as a String, so 'a' reports String.
        if (value instanceof java.lang.String || value instanceof Character) {
            return String;
        }
        if (value instanceof java.lang.Boolean) {
            return Boolean;
        }
        // Any Number subclass, such as Integer or Double, reports Number.
        if (value instanceof java.lang.Number) {
            return Number;
        }
        if (value instanceof JSONObject || value instanceof JsonObject2) {
            return JsonObject;
        }
        if (value instanceof JSONArray || value instanceof JsonArray2) {
            return JsonArray;
        }
        // Anything else, such as a Map or a Date, reports Invalid.
        return Invalid;
    }
}
