/*
 * Glide request listener for a cart row's product image: when a drawable loads it makes the
 * holder's image visible, and on failure it does nothing. Both callbacks return false, so Glide
 * still applies the result or error to the target itself.
 */
package com.ixravel.cart.views;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class CartItemImageListener implements RequestListener<Drawable> {
    public final CartMenuItemViewHolder holder;

    public CartItemImageListener(CartMenuItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.holder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
