/*
 * Wraps a map so that equality, hashing and text all come from the map's contents, and offers a
 * shared empty instance.
 */
package app.keys;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMapWrapper {
    public static final ImmutableMapWrapper EMPTY;

    public final Map map;

    static {
        final Map hash = new HashMap();
        // The map is unmodifiable, so the shared empty instance cannot be filled.
        EMPTY = new ImmutableMapWrapper(Collections.unmodifiableMap(hash));
    }

    public ImmutableMapWrapper(final Map m) {
        // The map is kept by reference, so later changes to the caller's map show through this
        // wrapper.
        this.map = m;
    }

    @Override
    public final boolean equals(final Object o) {
        if(!(o instanceof ImmutableMapWrapper)) return false;
        final ImmutableMapWrapper other = (ImmutableMapWrapper) o;
        return this.map.equals(other.map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }

}
