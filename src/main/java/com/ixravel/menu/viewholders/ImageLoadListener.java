/*
 * Glide request listener that, once an image load finishes, adjusts the visibility of a list row's
 * image and shimmer placeholder. The integer mode picks which view holder type the stored holder
 * is cast to, so mode and holder must match or the cast throws ClassCastException. Both callbacks
 * return false, which lets Glide go on with its normal handling of the loaded resource or the
 * error.
 */
package com.ixravel.menu.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    /**
     * 0 = IngredientViewHolder, 1 = MenuCategoryViewHolder, 2 = MenuItemImageViewHolder, any other
     * value = MenuItemViewHolder.
     */
    public final int mode;
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.holder = viewHolder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // On failure any shimmer is hidden and, except in mode 2, the image too; the default mode
        // uses INVISIBLE instead of GONE, so the image keeps its space in the row.
        switch (mode) {
            case 0:
                ((IngredientViewHolder) this.holder).image.setVisibility(View.GONE);
                return false;
            case 1:
                MenuCategoryViewHolder menuCategoryViewHolder = (MenuCategoryViewHolder) this.holder;
                menuCategoryViewHolder.shimmer.setVisibility(View.GONE);
                menuCategoryViewHolder.image.setVisibility(View.GONE);
                return false;
            case 2:
                ((MenuItemImageViewHolder) this.holder).shimmer.setVisibility(View.GONE);
                return false;
            default:
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) this.holder;
                menuItemViewHolder.shimmer.setVisibility(View.GONE);
                menuItemViewHolder.image.setVisibility(View.INVISIBLE);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // On success each mode hides its shimmer (mode 0 has none) and makes the image visible,
        // except mode 2, which only touches the shimmer.
        switch (mode) {
            case 0:
                Drawable drawable = (Drawable) resource;
                ((IngredientViewHolder) this.holder).image.setVisibility(View.VISIBLE);
                return false;
            case 1:
                MenuCategoryViewHolder menuCategoryViewHolder = (MenuCategoryViewHolder) this.holder;
                menuCategoryViewHolder.shimmer.setVisibility(View.GONE);
                menuCategoryViewHolder.image.setVisibility(View.VISIBLE);
                return false;
            case 2:
                ((MenuItemImageViewHolder) this.holder).shimmer.setVisibility(View.GONE);
                return false;
            default:
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) this.holder;
                menuItemViewHolder.shimmer.setVisibility(View.GONE);
                menuItemViewHolder.image.setVisibility(View.VISIBLE);
                return false;
        }
    }
}
