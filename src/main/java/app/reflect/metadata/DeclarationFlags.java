/*
 * Holds a fixed set of declaration flags plus optional linked container, getter and setter flags.
 * The constructor takes every value explicitly and uses a bit mask to replace chosen arguments
 * with defaults. `DEFAULT` is built on a base instance made with every mask bit set.
 */
package app.reflect.metadata;

public final class DeclarationFlags {
    public static final DeclarationFlags DEFAULT;
    public final DeclarationFlags container;
    public final DeclarationFlags getterFlags;
    public final boolean isAbstract;
    public final boolean isDelegated;
    public final boolean isExpect;
    public final boolean isFinal;
    public final boolean isInitialized;
    public final boolean isPublic;
    public final boolean isSuspend;
    public final DeclarationFlags setterFlags;

    static {
        // Mask 1023 sets bits 1 to 512. That gives public, final, delegated, no container, getter
        // or setter, and not initialized.
        DeclarationFlags base = new DeclarationFlags(false, false, false, false, false, null, false, null, null, 1023);
        // Mask 988 leaves bits 1, 2 and 32 clear, so the arguments give non-public, non-final and
        // `container` = `base`. Bits 128 and 256 then copy `base` into `getterFlags` and
        // `setterFlags`.
        DEFAULT = new DeclarationFlags(false, false, false, false, false, base, false, null, null, 988);
    }

    // Each set bit of mask replaces the matching argument with its default value
    public DeclarationFlags(boolean isPublic, boolean isFinal, boolean isAbstract, boolean isSuspend, boolean isExpect, DeclarationFlags container, boolean isDelegated, DeclarationFlags getterFlags, DeclarationFlags setterFlags, int mask) {
        if ((mask & 1) != 0) {
            isPublic = true;
        }
        if ((mask & 2) != 0) {
            isFinal = true;
        }
        if ((mask & 4) != 0) {
            isAbstract = false;
        }
        if ((mask & 8) != 0) {
            isSuspend = false;
        }
        if ((mask & 16) != 0) {
            isExpect = false;
        }
        if ((mask & 32) != 0) {
            container = null;
        }
        this.isPublic = isPublic;
        this.isFinal = isFinal;
        this.isAbstract = isAbstract;
        this.isSuspend = isSuspend;
        this.isExpect = isExpect;
        this.container = container;
        this.isDelegated = (mask & 64) != 0 ? true : isDelegated;
        // Reads `container` after the bit-32 step, so mask 160 leaves the getter null.
        this.getterFlags = (mask & 128) != 0 ? container : getterFlags;
        this.setterFlags = (mask & 256) != 0 ? container : setterFlags;
        // No argument feeds this flag; it is true exactly when bit 512 is clear.
        this.isInitialized = (mask & 512) == 0;
    }
}
