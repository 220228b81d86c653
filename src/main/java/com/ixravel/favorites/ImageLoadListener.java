/*
 * Glide listener for a favorite row's image that hides the row's progress bar whether the load
 * fails or succeeds, and makes the image visible only on success. Both methods return false, so
 * Glide carries on with its own handling, such as putting the drawable into the target.
 */
package com.ixravel.favorites;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final FavoriteViewHolder holder;

    public ImageLoadListener(FavoriteViewHolder favoriteViewHolder) {
        this.holder = favoriteViewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException glideException, Object model, Target<Drawable> target, boolean isFirstResource) {
        this.holder.progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        FavoriteViewHolder favoriteViewHolder = this.holder;
        favoriteViewHolder.progress.setVisibility(View.GONE);
        favoriteViewHolder.image.setVisibility(View.VISIBLE);
        return false;
    }
}
