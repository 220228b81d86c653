package com.ixravel.favorites;

import android.graphics.drawable.Drawable;
import android.view.View;

import g1.B_2;

import w1.d_2;

import x1.f_2;

/**
 * Glide listener that hides the row's spinner when the image load ends.
 */
public final class ImageLoadListener implements d_2 {
    public final FavoriteViewHolder holder;

    public ImageLoadListener(FavoriteViewHolder favoriteViewHolder) {
        this.holder = favoriteViewHolder;
    }

    @Override // w1.d_2
    public final boolean onLoadFailed(B_2 glideException, Object model, f_2 target, boolean isFirstResource) {
        // false lets Glide go on with its normal failure handling.
        this.holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override // w1.d_2
    public final boolean onResourceReady(Object resource, Object model, f_2 target, d1.a_2 dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        FavoriteViewHolder favoriteViewHolder = this.holder;
        favoriteViewHolder.progress.setVisibility(View.GONE);
        // The image is shown only on success, and returning false lets Glide set the drawable.
        favoriteViewHolder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
