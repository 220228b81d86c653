/*
 * Maps each `BuiltinPrimitive` ordinal to a case number from 1 to 8 for switch dispatch, for
 * example INT to 5. The array is sized from the runtime `values()`, so any constant not listed
 * keeps 0.
 */
package app.reflect.metadata;

import builtins.BuiltinPrimitive;

public abstract class PrimitiveSwitchMap {
    public static final int[] $SwitchMap$builtins$BuiltinPrimitive;

    static {
        int[] ordinals = new int[BuiltinPrimitive.values().length];
        // Each lookup is guarded on its own, so a constant missing at run time leaves its slot at
        // 0 without aborting the other assignments.
        try {
            ordinals[BuiltinPrimitive.BOOLEAN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.CHAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.BYTE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.SHORT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.INT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.FLOAT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.LONG.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BuiltinPrimitive.DOUBLE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$builtins$BuiltinPrimitive = ordinals;
    }
}
