/*
 * Maps `UseSiteTarget` ordinals to case numbers: getter 1, setter 2, property 3. Every other
 * target keeps 0, as do constants absent at run time.
 */
package app.reflect.metadata;

import annotations.UseSiteTarget;

public abstract class PropertyAccessorSwitchMap {
    public static final int[] $SwitchMap$annotations$UseSiteTarget;

    static {
        int[] ordinals = new int[UseSiteTarget.values().length];
        try {
            ordinals[UseSiteTarget.PROPERTY_GETTER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UseSiteTarget.PROPERTY_SETTER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[UseSiteTarget.PROPERTY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$annotations$UseSiteTarget = ordinals;
    }
}
