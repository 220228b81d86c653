/*
 * Hides the splash overlay as soon as the video's first frame is rendered, so the overlay covers
 * the view until then.
 */
package com.ixravel.splash;

import android.media.MediaPlayer;
import android.view.View;

import app.splash.VideoPreparedListener;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoPreparedListener owner;

    public VideoInfoListener(VideoPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            owner.activity.videoOverlay.setVisibility(View.GONE);
            // Returning true marks the rendering-start event as handled; every other info event
            // returns false.
            return true;
        }
        return false;
    }
}
