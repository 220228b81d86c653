/*
 * Holds one non-null JSON value and classifies it with OrderAddressType.getType for equality,
 * hashing and text output. The normalising factory is wrap: null and Null-typed input become the
 * shared NULL_VALUE, and unsupported types become the shared INVALID_VALUE. Because of that, the
 * constructor's null check never fires through wrap.
 */
package json;

import org.json.JSONObject;

import util.JsonHelper;

public final class JsonValueWrapper implements JsonValue {

    /**
     * This is org.json's sentinel for JSON null.
     */
    public static final Object NULL_VALUE = (Object)JSONObject.NULL;
    // Stands in for values of an unsupported type
    public static final Object INVALID_VALUE = new Object();

    public final Object value;

    public JsonValueWrapper(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Argument cannot be null");
        }
        this.value = value;
    }

    public final JsonObjectLike asObject() {
        // A value that doesn't convert to an object gives an empty JSONObject wrapper, so asObject
        // never returns null.
        JsonObjectLike ret = JsonHelper.toJsonObject((Object)this.value);
        if (ret == null) {
            ret = new JsonObject2(new JSONObject());
        }
        return ret;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (JsonValueWrapper.class != obj.getClass()) {
            return false;
        }
        JsonValueWrapper that = (JsonValueWrapper)obj;
        OrderAddressType thisType = OrderAddressType.getType(this.value);
        OrderAddressType thatType = OrderAddressType.getType(that.value);
        if (thisType != thatType) {
            return false;
        }
        // Any two Invalid values, or any two Null values, are equal whatever objects they hold.
        if (thisType == OrderAddressType.Invalid || thisType == OrderAddressType.Null) {
            return true;
        }
        return JsonHelper.valuesEqual((Object)this.value, (Object)that.value);
    }

    @Override
    public final int hashCode() {
        Object valueString = this.value;
        OrderAddressType type = OrderAddressType.getType(valueString);
        // Every Invalid value hashes the text "invalid" plus its type, which matches equals
        // treating all Invalid values as equal.
        String s = (type == OrderAddressType.Invalid ? "invalid" : valueString.toString()) + type;
        return s.hashCode();
    }

    @Override
    public final String toString() {
        Object o = this.value;
        if (OrderAddressType.getType(o) == OrderAddressType.Invalid) {
            return "invalid";
        }
        return o.toString();
    }

    public static JsonValueWrapper wrap(Object arg) {
        OrderAddressType type = OrderAddressType.getType(arg);
        if (arg == null || type == OrderAddressType.Null) {
            arg = NULL_VALUE;
        } else if (type == OrderAddressType.Invalid) {
            arg = INVALID_VALUE;
        }
        return new JsonValueWrapper((Object)arg);
    }

    public static JsonValueWrapper ofInt(int i) {
        // The int is autoboxed to an Integer.
        return new JsonValueWrapper((Object)i);
    }
}
