/*
 * Checks the notification permission and, for kind 0 only, requests it through the activity's
 * launcher, first pausing the splash video when video is enabled and a player exists.
 */
package app.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.ixravel.splash.SplashActivity;

import app.core.AppUtils;

/**
 * The notification permission (Android 13 and later). Kind 0, after the splash is set up, asks for
 * it when it is not granted, pausing the video while the system asks; the answer resumes the
 * video. Kind 1, the check after that resume, does not ask again.
 */
public final class PermissionCheckTask implements Runnable {
    public final SplashActivity activity;
    public final int kind;

    public PermissionCheckTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Below API 33 the permission is not a runtime grant, and a closing activity must not
        // start a request.
        if (activity.isFinishing() || activity.isDestroyed() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Without a registered launcher no request is made, and kind 1 always returns here whether
        // the permission is granted or not.
        if (kind == 0 && activity.resultLauncher != null) {
            if (AppUtils.isSplashVideoEnabled() && activity.mediaPlayer != null) {
                activity.vvSplash.pause();
            }
            activity.resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }
}
