/*
 * Wraps an org.json JSONArray so that items come out converted through JsonHelper.fromRaw, and
 * gives the array value-based equality, hashing and text output. Most methods lock the wrapper,
 * and equals also locks the other array while it reads each of that array's items.
 */
package json;

import org.json.JSONArray;

import util.JsonHelper;

public final class JsonArray2 implements JsonArrayLike {
    public final JSONArray array;

    public JsonArray2(JSONArray arr) {
        this.array = arr;
    }

    public final Object getItem(int position) {
        Object o = this.array.opt(position);
        // opt returns null for a position past the end, so getItem(5) on a three-item array gives
        // null rather than throwing.
        return o == null ? null : JsonHelper.fromRaw(o);
    }

    public final synchronized int size() {
        return this.array.length();
    }

    public final synchronized String toPrettyString() {
        String string;
        try {
            // toString(2) indents by two spaces, and the replace undoes org.json's escaping of
            // slashes, so "a/b" prints as written; if formatting throws, "[]" is returned.
            string = this.array.toString(2).replace("\\/","/");
        } catch (Exception ex) {
            string = "[]";
        }
        return string;
    }

    @Override
    public final synchronized boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (JsonArray2.class != obj.getClass()) {
            return false;
        }
        JsonArray2 array2 = (JsonArray2)obj;
        if (this.size() != array2.size()) {
            return false;
        }
        if (this.size() == 0) {
            return true;
        }
        for (int i = 0; i < this.size(); ++i) {
            Object item1 = this.getItem(i);
            // A null item on this side ends the comparison as unequal.
            if (item1 == null) {
                return false;
            }
            synchronized (array2) {
                Object item2 = array2.getItem(i);
                // When this side holds a JsonValue, the other item is wrapped too, so valuesEqual
                // compares wrapper with wrapper; wrap turns null into NULL_VALUE.
                if (item1 instanceof JsonValue) {
                    item2 = JsonValueWrapper.wrap(item2);
                }
                if (JsonHelper.valuesEqual(item1, item2)) continue;
                return false;
            }
        }
        return true;
    }

    @Override
    public final synchronized int hashCode() {
        // The hash follows the compact text from toString.
        return this.toString().hashCode();
    }

    @Override
    public final synchronized String toString() {
        String ret = this.array.toString();
        return ret == null ? "[]" : ret;
    }
}
