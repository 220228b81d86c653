/*
 * The concrete kind wrapping a single `JvmPrimitive`, which is fixed at construction.
 */
package app.reflect.metadata;

import primitives.JvmPrimitive;

public final class PrimitiveTypeValue extends PrimitiveTypeKind {
    public final JvmPrimitive primitiveType;

    public PrimitiveTypeValue(JvmPrimitive primitiveType) {
        super();
        this.primitiveType = primitiveType;
    }
}
