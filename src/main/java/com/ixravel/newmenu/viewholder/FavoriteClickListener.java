/*
 * Handles a tap on a favorite card. When the application attributes mark the menu as menu-only, it
 * shows a translated notice. Otherwise it passes the card's image, the menu item and the
 * favorite's own price to the holder's presenter through itemViewed.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;

import app.core.AppPreferences;
import app.menu.MenuPresenter;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class FavoriteClickListener implements View.OnClickListener {
    public final MenuFavoriteViewHolder holder;
    public final MenuItem item;
    public final Favorite favorite;

    public FavoriteClickListener(MenuFavoriteViewHolder holder ,Favorite favorite, MenuItem item) {
        this.holder = holder;
        this.item = item;
        this.favorite = favorite;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        MenuFavoriteViewHolder viewHolder = this.holder;
        // The getClass call below has no effect on the result.
        viewHolder.getClass();
        // The menu-only flag is read from the shared AppPreferences on every tap, so a change to
        // it affects the next click without building a new listener.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()){
            String message=AppPreferences.getInstance().translateOrDefault("menu_only_message","Sorry, ordering is not available at the moment");
            FirebaseService.showNotification(viewHolder.addToCart.getContext(),message);
        }else{
            ((MenuPresenter) viewHolder.presenter).itemViewed(viewHolder.image, this.item, this.favorite.getAttributes().getPrice(), 1);
        }
    }
}
