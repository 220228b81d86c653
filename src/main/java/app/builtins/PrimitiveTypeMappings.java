/*
 * Keeps two of the three maps produced for primitive types, exposed as final public fields.
 */
package app.builtins;

import java.util.EnumMap;
import java.util.HashMap;

public final class PrimitiveTypeMappings {
    public final EnumMap primitiveToClass;
    public final HashMap classToArrayClass;

    // The second map is accepted but not kept
    public PrimitiveTypeMappings(EnumMap enumMap, HashMap hashMap, HashMap reverseHashMap) {
        this.primitiveToClass = enumMap;
        // This field receives the third argument, which the initializer fills with array type to
        // element type pairs.
        this.classToArrayClass = reverseHashMap;
    }
}
