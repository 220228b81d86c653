/*
 * Glide callback for SliderFragment that hides the fragment's loader when the image request
 * finishes, on success and on failure alike.
 */
package com.ixravel.newmenu.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class SliderImageListener implements RequestListener {
    public final SliderFragment fragment;

    public SliderImageListener(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.fragment.loader.setVisibility(View.GONE);
        // Returning false lets Glide go on and put the drawable into the target ImageView.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException error, Object model, Target target, boolean isFirstResource) {
        this.fragment.loader.setVisibility(View.GONE);
        // Returning false leaves the failure to Glide's own handling on the request.
        return false;
    }
}
