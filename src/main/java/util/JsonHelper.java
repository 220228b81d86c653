/*
 * fromRaw wraps org.json objects and arrays and unwraps JsonValueWrapper; toRaw reverses that and
 * turns Java null into JSONObject.NULL. valuesEqual and toStringValue send every input through
 * toRaw and then fromRaw, so a raw JSONObject and its JsonObject2 reach the same form before
 * OrderAddressType.getType classifies them. The two converters also accept JSON text and return
 * null for anything else. Static only, with no state.
 */
package util;

import json.JsonArray2;
import json.JsonArrayLike;
import json.JsonObject2;
import json.JsonObjectLike;
import json.JsonValueWrapper;
import json.OrderAddressType;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Conversions between org.json values and the tracker's JSON layer (JsonObject2, JsonArray2,
 * JsonValueWrapper).
 */
public final class JsonHelper {

    private JsonHelper() {
    }

    /** An org.json value as the layer's type: objects and arrays wrapped, scalars as they are. */
    public static Object fromRaw(Object raw) {
        if (raw instanceof JSONObject) {
            return new JsonObject2((JSONObject) raw);
        }
        if (raw instanceof JSONArray) {
            return new JsonArray2((JSONArray) raw);
        }
        // The wrapper is opened one level, and its value is returned as stored, not converted
        // again.
        if (raw instanceof JsonValueWrapper) {
            return ((JsonValueWrapper) raw).value;
        }
        return raw;
    }

    /** The org.json value behind a layer value. */
    public static Object toRaw(Object value) {
        if (value instanceof JsonObject2) {
            return ((JsonObject2) value).object;
        }
        if (value instanceof JsonArray2) {
            return ((JsonArray2) value).array;
        }
        if (value instanceof JsonValueWrapper) {
            return ((JsonValueWrapper) value).value;
        }
        // Java null becomes JSONObject.NULL, the value org.json stores for an explicit null.
        return value == null ? JSONObject.NULL : value;
    }

    /** Equal kinds and equal values; numbers compare by value (1 equals 1.0). */
    public static boolean valuesEqual(Object a, Object b) {
        Object left = fromRaw(toRaw(a));
        Object right = fromRaw(toRaw(b));
        OrderAddressType leftType = OrderAddressType.getType(left);
        if (leftType != OrderAddressType.getType(right)) {
            return false;
        }
        // Null and Invalid equal any other value of the same kind; their contents are not
        // compared.
        switch (leftType) {
            case Null:
            case Invalid:
                return true;
            case Number:
                // Example: Integer 2 and Long 2 both give 2.0 and compare equal.
                return ((Number) left).doubleValue() == ((Number) right).doubleValue();
            default:
                // Strings and booleans compare by content through equals.
                return left.equals(right);
        }
    }

    /** The value as a JSON object: a JSON text is parsed; null when it is no object. */
    public static JsonObjectLike toJsonObject(Object value) {
        if (value instanceof JsonObject2) {
            return (JsonObject2) value;
        }
        if (value instanceof JSONObject) {
            return new JsonObject2((JSONObject) value);
        }
        if (value instanceof String) {
            try {
                // Text that doesn't parse as an object, such as "[1]" or "abc", throws
                // JSONException and gives null.
                return new JsonObject2(new JSONObject((String) value));
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * The value as a JSON array: a JSON text is parsed; null when it is no array. A writable
     * (not readOnly) result is a copy, so changes don't reach the source.
     */
    public static JsonArrayLike toJsonArray(Object value, boolean readOnly) {
        // Any other input, null or a JsonObject2 included, leaves array null and gives null.
        JSONArray array = null;
        if (value instanceof JsonArray2) {
            array = ((JsonArray2) value).array;
        } else if (value instanceof JSONArray) {
            array = (JSONArray) value;
        } else if (value instanceof String) {
            try {
                array = new JSONArray((String) value);
            } catch (JSONException e) {
                return null;
            }
        }
        if (array == null) {
            return null;
        }
        if (!readOnly) {
            try {
                // The copy goes through text, so no nested objects are shared. A read-only result
                // wraps the source's own array, and later changes to the source show through it.
                array = new JSONArray(array.toString());
            } catch (JSONException e) {
                return null;
            }
        }
        return new JsonArray2(array);
    }

    /** The value as text: strings as they are, numbers and booleans printed; null otherwise. */
    public static String toStringValue(Object value) {
        // Example: Integer 3 gives "3" and Double 3.0 gives "3.0", since String.valueOf prints
        // each boxed value in its own form; all other kinds give null.
        Object plain = fromRaw(toRaw(value));
        switch (OrderAddressType.getType(plain)) {
            case String:
            case Number:
            case Boolean:
                return String.valueOf(plain);
            default:
                return null;
        }
    }
}
