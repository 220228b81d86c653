/*
 * Abstract base exposing eight shared `PrimitiveTypeValue` instances, one for each `JvmPrimitive`.
 * Its `toString` delegates to `TypeFormatter`.
 */
package app.reflect.metadata;

import primitives.JvmPrimitive;

public abstract class PrimitiveTypeKind {
    public static final PrimitiveTypeValue BOOLEAN = new PrimitiveTypeValue(JvmPrimitive.BOOLEAN);
    public static final PrimitiveTypeValue CHAR = new PrimitiveTypeValue(JvmPrimitive.CHAR);
    public static final PrimitiveTypeValue BYTE = new PrimitiveTypeValue(JvmPrimitive.BYTE);
    public static final PrimitiveTypeValue SHORT = new PrimitiveTypeValue(JvmPrimitive.SHORT);
    public static final PrimitiveTypeValue INT = new PrimitiveTypeValue(JvmPrimitive.INT);
    public static final PrimitiveTypeValue FLOAT = new PrimitiveTypeValue(JvmPrimitive.FLOAT);
    public static final PrimitiveTypeValue LONG = new PrimitiveTypeValue(JvmPrimitive.LONG);
    public static final PrimitiveTypeValue DOUBLE = new PrimitiveTypeValue(JvmPrimitive.DOUBLE);

    @Override
    public final String toString() {
        // Every subclass instance prints through `TypeFormatter.format`, passing itself.
        return TypeFormatter.format(this);
    }
}
