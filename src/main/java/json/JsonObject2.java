/*
 * Wraps an org.json JSONObject, converting values through JsonHelper.fromRaw on the way out and
 * JsonHelper.toRaw on the way in. On top of that it adds typed getters, key listing, merging and
 * value-based equality. The public methods mostly lock the wrapper, and equals and putAll also
 * take the other wrapper's lock. Writes go through putItem, which reports any failure as false
 * instead of throwing, so callers must check the result.
 */
package json;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import util.JsonHelper;

public final class JsonObject2 implements JsonObjectLike {
    public final JSONObject object;

    public JsonObject2(JSONObject obj) {
        this.object = obj;
    }

    public final Object getItem(String key) {
        Object o = this.object.opt(key);
        // opt gives null for an absent key, so a missing key and a stored null both read as null
        // here.
        return o == null ? null : JsonHelper.fromRaw(o);
    }

    /**
     * The arguments come in the order value then key, which is the reverse of JSONObject.put. An
     * exception from toRaw or put, such as org.json rejecting a non-finite number, yields false.
     */
    public final boolean putItem(Object value, String key) {
        try {
            this.object.put(key, JsonHelper.toRaw(value));
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    public final synchronized boolean putValue(String key, JsonValue value) {
        // The cast means only JsonValueWrapper instances are accepted; the raw value inside is
        // what gets stored.
        return this.putItem(((JsonValueWrapper)value).value, key);
    }

    public final synchronized JsonArrayLike getArray(String key, boolean readOnly) {
        // The readOnly flag is passed straight to JsonHelper.toJsonArray along with the converted
        // item.
        return JsonHelper.toJsonArray(this.getItem(key), readOnly);
    }

    public final synchronized boolean has(String key) {
        return this.object.has(key);
    }

    @Override
    public final synchronized boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (JsonObject2.class != obj.getClass()) {
            return false;
        }
        JsonObject2 obj2 = (JsonObject2)obj;
        // Comparing lengths first lets the loop walk only this object's keys and look each one up
        // in the other.
        if (this.length() != obj2.length()) {
            return false;
        }
        if (this.length() == 0) {
            return true;
        }
        Iterator<String> iter = this.object.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object item1 = this.getItem(key);
            // A key whose value reads as null on this side makes the objects unequal.
            if (item1 == null) {
                return false;
            }
            synchronized (obj2) {
                Object item2 = obj2.getItem(key);
                if (item1 instanceof JsonValue) {
                    item2 = JsonValueWrapper.wrap(item2);
                }
                if (JsonHelper.valuesEqual(item1, item2)) continue;
                return false;
            }
        }
        return true;
    }

    // Copies every non-null entry of the other object into this one
    public final synchronized void putAll(JsonObjectLike obj2) {
        // The cast means the argument must be a JsonObject2.
        JsonObject2 obj = (JsonObject2)obj2;
        JSONObject source;
        // The other wrapper's lock is held only while its field is read; the iteration below runs
        // after the lock is released.
        synchronized (obj) {
            source = obj.object;
        }
        // A temporary wrapper reads each value through fromRaw, and putItem converts it back with
        // toRaw. A failed put is ignored for that key, and existing keys are overwritten.
        JsonObject2 copy = new JsonObject2(source);
        Iterator<String> iter = source.keys();
        while (iter.hasNext()) {
            String key = iter.next();
            Object item = copy.getItem(key);
            if (item == null) continue;
            this.putItem(item, key);
        }
    }

    /**
     * Builds a new list on each call, so changing the list leaves the object untouched.
     */
    public final synchronized ArrayList keys() {
        ArrayList<String> list;
        list = new ArrayList<String>();
        Iterator<String> iter = this.object.keys();
        while (iter.hasNext()) {
            list.add((String)iter.next());
        }
        return list;
    }

    public final synchronized int length() {
        return this.object.length();
    }

    @Override
    public final synchronized int hashCode() {
        return this.toString().hashCode();
    }

    public final synchronized String getString(String key, String defValue) {
        // A missing key or a value that toStringValue can't turn into text gives null, so
        // getString("name", "") on an absent key returns "".
        String value = JsonHelper.toStringValue(this.getItem(key));
        if (value == null) {
            value = defValue;
        }
        return value;
    }

    public final synchronized String toPrettyString() {
        String string;
        try {
            // This uses the same two-space indent, the same slash unescaping and the same
            // fallback, here "{}", as the array's pretty printer.
            string = this.object.toString(2).replace("\\/","/");
        } catch (Exception ex) {
            string = "{}";
        }
        return string;
    }

    @Override
    public final synchronized String toString() {
        String ret;
        ret = this.object.toString();
        return ret == null ? "{}" : ret;
    }
}
