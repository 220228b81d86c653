/*
 * Handles the favorite tap on a popular-item card. It records the tapped item as the presenter's
 * current item and looks up its category. When the adapter shows favorites, it repaints the icon
 * and asks the presenter to toggle the favorite. Otherwise it stores the category and item in
 * AppPreferences and opens the sign-in screen with favorite_home set.
 */
package com.ixravel.newmenu.adapter;

import app.menu.MenuPresenter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.ixravel.R;
import com.ixravel.auth.views.SignInActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import java.util.List;

import app.core.AppPreferences;

public final class FavoriteClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final MenuItem item;
    public final PopularMenuItemAdapter$ViewHolderData holder;

    public FavoriteClickListener(PopularMenuItemAdapter adapter, MenuItem item, PopularMenuItemAdapter$ViewHolderData holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PopularMenuItemAdapter adapter = this.adapter;
        PopularMenuItemAdapter$ViewHolderData holder = this.holder;
        MenuItem item = this.item;
        MenuPresenter menuPresenter = adapter.menuHelper;
        menuPresenter.currentItem = item;
        MenuCategory cat = menuPresenter.findCategoryOf(item);
        if (adapter.showFavorites) {
            MenuPresenter menuPresenter2;
            java.util.Collection favorites = AppPreferences.getInstance().getFavorites();
            String id = item.getId();
            // The icon is painted ahead of the toggle with the opposite tint. A saved favorite
            // gets #CCCCCC, the tint bind gives non-favorites, and an unsaved item gets #F22424,
            // the favorite tint. The row then already looks as bind would paint it once the id's
            // membership flips.
            if (favorites.contains(id)) {
                holder.favoriteIcon.setImageResource(2131231214);
                holder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
            } else {
                holder.favoriteIcon.setImageResource(2131231213);
                holder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
            }

            menuPresenter2 = adapter.menuHelper;
            menuPresenter2.currentItem = item;
            menuPresenter2.toggleFavorite(false);
        } else {
            // If no category is found for the item, nothing is stored and no screen opens.
            if (cat != null) {
                AppPreferences.getInstance().setFavoriteMenuCategory(cat);
                AppPreferences.getInstance().setFavoriteMenuItem(item);

                Intent intent = new Intent(adapter.activity, SignInActivity.class);
                intent.putExtra("favorite_home", true);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
