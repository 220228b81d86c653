package com.ixravel.newmenu.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import d1.a_2;

import g1.B_2;

import w1.d_2;

import x1.f_2;

/**
 * Glide request listener that hides the fragment's loader once loading finishes.
 */
public final class SliderImageListener implements d_2 {
    public final SliderFragment fragment;

    public SliderImageListener(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, f_2 target, a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        this.fragment.loader.setVisibility(View.GONE);
        // Returning false lets Glide still put the image into the target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(B_2 error, Object model, f_2 target, boolean isFirstResource) {
        this.fragment.loader.setVisibility(View.GONE);
        // Returning false leaves Glide's own error handling in place.
        return false;
    }
}
