/*
 * Stores the prepared player in the activity's mediaPlayer field. It then registers a
 * VideoInfoListener built around this object as the player's info listener, which replaces any
 * info listener set on the player before.
 */
package app.splash;

import android.media.MediaPlayer;

import com.ixravel.splash.SplashActivity;
import com.ixravel.splash.VideoInfoListener;

/**
 * Keeps the prepared player on the activity (paused and released there) and waits for its first
 * frame to lift the overlay.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final SplashActivity activity;

    public VideoPreparedListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.mediaPlayer = mp;
        mp.setOnInfoListener(new VideoInfoListener(this));
    }
}
