/*
 * Value type that names one encoded field and holds a property map. Two descriptors are equal only
 * when both the name and the properties are equal, and hashCode is built from the same two parts.
 */
package app.encoding;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static FieldDescriptor of(String str) {
        // Uses the shared empty map, so two descriptors made here from the same name are equal.
        return new FieldDescriptor(str, Collections.EMPTY_MAP);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof FieldDescriptor)) {
                return false;
            }
            FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
            if (!this.name.equals(fieldDescriptor.name)
                    || !this.properties.equals(fieldDescriptor.properties)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    public final String toString() {
        // Only the property values are printed, not their keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
