/*
 * Holds one shared instance plus a lazy value created in PUBLICATION thread-safety mode.
 */
package app.builtins;

import rb.LazyThreadSafetyMode;

public final class BuiltInsHolder {
    public static final BuiltInsHolder INSTANCE = new BuiltInsHolder();
    public static final Object lazyValue = K1.j_2.r(LazyThreadSafetyMode.PUBLICATION, Sb.a_2.b);
}
