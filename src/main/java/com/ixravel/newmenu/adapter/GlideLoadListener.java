/*
 * Glide request listener shared by both menu adapters. Whether an image load succeeds or fails, it
 * hides the shimmer loader and makes the image view visible on the holder it was created for. The
 * type code picks which holder class the holder is cast to. It must match the adapter that built
 * the listener, or the first callback throws ClassCastException.
 */
package com.ixravel.newmenu.adapter;

import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.request.target.Target;

public final class GlideLoadListener implements RequestListener {
    // 0 for NewHomeMenuAdapter holders, any other value for PopularMenuItemAdapter holders
    public final int type;
    public final RecyclerView.ViewHolder holder;

    public GlideLoadListener(RecyclerView.ViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // 8 is View.GONE and 0 is View.VISIBLE. A failed load still reveals the image view, so the
        // row never stays on the shimmer.
        switch (this.type) {
            case 0:
                NewHomeMenuAdapter$ViewHolderData newHomeMenuAdapter$ViewHolderData = (NewHomeMenuAdapter$ViewHolderData) holder;
                newHomeMenuAdapter$ViewHolderData.loader.setVisibility(8);
                newHomeMenuAdapter$ViewHolderData.itemImage.setVisibility(0);
                break;
            default:
                PopularMenuItemAdapter$ViewHolderData popularMenuItemAdapter$ViewHolderData = (PopularMenuItemAdapter$ViewHolderData) holder;
                popularMenuItemAdapter$ViewHolderData.loader.setVisibility(8);
                popularMenuItemAdapter$ViewHolderData.image.setVisibility(0);
                break;
        }
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        switch (this.type) {
            case 0:
                Drawable drawable = (Drawable) resource;
                NewHomeMenuAdapter$ViewHolderData newHomeMenuAdapter$ViewHolderData = (NewHomeMenuAdapter$ViewHolderData) holder;
                newHomeMenuAdapter$ViewHolderData.loader.setVisibility(8);
                newHomeMenuAdapter$ViewHolderData.itemImage.setVisibility(0);
                break;
            default:
                Drawable drawable2 = (Drawable) resource;
                PopularMenuItemAdapter$ViewHolderData popularMenuItemAdapter$ViewHolderData = (PopularMenuItemAdapter$ViewHolderData) holder;
                popularMenuItemAdapter$ViewHolderData.loader.setVisibility(8);
                popularMenuItemAdapter$ViewHolderData.image.setVisibility(0);
                break;
        }
        // Returning false lets Glide set the loaded drawable into the target image view itself.
        return false;
    }
}
