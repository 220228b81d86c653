/*
 * Wraps an already registered ActivityResultLauncher, so listeners only pass an Intent. The result
 * comes back to the callback the screen gave when it registered the launcher.
 */
package launchers;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/**
 * A screen's launcher for a round trip to a system page (the app's settings, to grant a permission
 * there): the screen registers the ActivityResultLauncher, its listeners launch the page through it.
 */
public final class PermissionLauncher {
    private final ActivityResultLauncher<Intent> launcher;

    public PermissionLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
    }

    public void launch(Intent intent) {
        launcher.launch(intent);
    }
}
