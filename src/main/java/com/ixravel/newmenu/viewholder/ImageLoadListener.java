/*
 * Glide request listener shared by the menu holders. The int given at construction picks the class
 * the stored holder is cast to: 0 favorite, 1 popular, 2 recent, and any other value search. On
 * success it hides the loading placeholder and shows the image. On failure it hides the
 * placeholder and, for every type except favorite, the image too. Both callbacks return false, so
 * Glide still applies its own handling to the target.
 */
package com.ixravel.newmenu.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final RecyclerView.ViewHolder holder;

    public ImageLoadListener(RecyclerView.ViewHolder holder , int type) {
        this.holder = holder;
        this.type =  type;
    }

    /**
     * Must match the concrete class of the holder, or the cast in either callback throws
     * ClassCastException.
     */
    public final int type ;

    @Override // RequestListener
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.type) {
            // A favorite failure only removes the loader and leaves the image view's visibility as
            // it was.
            case 0: {
                MenuFavoriteViewHolder favoriteHolder = (MenuFavoriteViewHolder) this.holder;
                favoriteHolder.loader.setVisibility(View.GONE);
                return false;
            }
            case 1: {
                MenuPopularViewHolder popularHolder = (MenuPopularViewHolder) this.holder;
                popularHolder.loader.setVisibility(View.GONE);
                popularHolder.image.setVisibility(View.GONE);
                return false;
            }
            case 2: {
                MenuRecentViewHolder recentHolder = (MenuRecentViewHolder) this.holder;
                recentHolder.loader.setVisibility(View.GONE);
                recentHolder.image.setVisibility(View.GONE);
                return false;
            }
        }
        // Search holders have no loader here. INVISIBLE keeps the image's layout space, unlike the
        // GONE used in the branches above.
        SearchMenuViewHolder searchHolder = (SearchMenuViewHolder) this.holder;
        searchHolder.itemImage.setVisibility(View.INVISIBLE);
        return false;
    }

    @Override // RequestListener
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Returning false leaves Glide to put the drawable on the target itself, so these branches
        // only adjust visibility.
        switch (this.type) {
            case 0: {
                Drawable drawable = resource;
                MenuFavoriteViewHolder favoriteHolder = (MenuFavoriteViewHolder) this.holder;
                favoriteHolder.loader.setVisibility(View.GONE);
                favoriteHolder.image.setVisibility(View.VISIBLE);
                return false;
            }
            case 1: {
                Drawable drawable = resource;
                MenuPopularViewHolder popularHolder = (MenuPopularViewHolder) this.holder;
                popularHolder.loader.setVisibility(View.GONE);
                popularHolder.image.setVisibility(View.VISIBLE);
                return false;
            }
            case 2: {
                Drawable drawable = resource;
                MenuRecentViewHolder recentHolder = (MenuRecentViewHolder) this.holder;
                recentHolder.loader.setVisibility(View.GONE);
                recentHolder.image.setVisibility(View.VISIBLE);
                return false;
            }
        }
        Drawable drawable = resource;
        SearchMenuViewHolder searchHolder = (SearchMenuViewHolder) this.holder;
        searchHolder.itemImage.setVisibility(View.VISIBLE);
        return false;
    }
}
