package com.ixravel.cart.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import g1.B_2;

import w1.d_2;

import x1.f_2;

import d1.a_2;

/**
 * Glide callback for a cart row image. It makes the image visible once loaded and returns false so
 * that Glide still sets the image itself.
 */
public final class CartItemImageListener implements d_2 {
    public final CartMenuItemViewHolder holder;

    public CartItemImageListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(B_2 e, Object model, f_2 target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure as usual; the view's visibility is left
        // unchanged.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, f_2 target, a_2 dataSource, boolean isFirstResource) {
        Drawable resource1 = (Drawable) resource;
        this.holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
