/*
 * Fills SplashActivity's view fields from the splash layout. ButterKnife.bind in onCreate creates
 * this class, which looks up each view by id and casts it to its field's type. A view missing from
 * the layout makes ButterKnife throw, using the quoted field name in the message.
 */
package com.ixravel.splash;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import com.ixravel.R;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity_ViewBinding(SplashActivity target, View source) {

        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.image = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        target.vvSplash = Utils.castView(Utils.findRequiredView(source, R.id.vvSplash, "field 'vvSplash'"), R.id.vvSplash, "field 'vvSplash'", VideoView.class);
        // videoOverlay is a plain View, so no cast is needed.
        target.videoOverlay = Utils.findRequiredView(source, R.id.video_overlay, "field 'videoOverlay'");
        target.background = Utils.castView(Utils.findRequiredView(source, R.id.background, "field 'background'"), R.id.background, "field 'background'", ImageView.class);
    }

    // The views are released with the screen; nothing is held here.
    @Override
    public void unbind() {
    }
}
