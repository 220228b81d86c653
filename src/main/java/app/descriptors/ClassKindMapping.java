/*
 * Builds a table indexed by ClassHeaderKind ordinal: MULTIFILE_CLASS_PART maps to 1, FILE_FACADE
 * to 2, and every other kind to 0. If a constant is missing at run time, its NoSuchFieldError is
 * caught and the slot stays 0.
 */
package app.descriptors;

import header.ClassHeaderKind;

public abstract class ClassKindMapping {
    // Maps each header kind's ordinal to its switch case index.
    public static final int[] $SwitchMap$header$ClassHeaderKind;

    static {
        int[] ordinals = new int[ClassHeaderKind.values().length];
        try {
            ordinals[ClassHeaderKind.MULTIFILE_CLASS_PART.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinals[ClassHeaderKind.FILE_FACADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$header$ClassHeaderKind = ordinals;
    }
}
