// Stand-in for a native-library loader that BaseApplication starts (no native libraries ship in
// this build): there is nothing to load, so it returns at once.
package loader;

import android.content.Context;

public final class NativeLoader {
    private NativeLoader() {
    }

    public static void init(Context context, Object config) {
    }
}
