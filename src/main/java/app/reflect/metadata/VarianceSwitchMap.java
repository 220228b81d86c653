/*
 * Maps `TypeVariance` ordinals to case numbers: `IN_VARIANCE` 1 and `INVARIANT` 2. Every other
 * variance stays 0.
 */
package app.reflect.metadata;

import types.TypeVariance;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$types$TypeVariance;

    static {
        int[] ordinals = new int[TypeVariance.values().length];
        try {
            ordinals[TypeVariance.IN_VARIANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TypeVariance.INVARIANT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$TypeVariance = ordinals;
    }
}
