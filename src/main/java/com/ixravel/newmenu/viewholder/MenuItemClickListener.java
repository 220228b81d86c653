/*
 * Handles a tap that toggles a menu item's favorite state from a popular, recent or favorite card.
 * kind chooses the holder class: 0 favorite, 1 popular, anything else recent. Each branch first
 * records the item as the presenter's currentItem. When the holder has favorites enabled, it then
 * shows the activity's loading dialog, updates the icon from the stored favorites and calls
 * toggleFavorite(false). When favorites are disabled, the recent and favorite branches save a
 * category and the item in AppPreferences and open SignInActivity with the favorite_home extra;
 * the popular branch does nothing more.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import app.menu.MenuPresenter;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Must agree with the holder's class, or the first cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final MenuItem item;

    public MenuItemClickListener(RecyclerView.ViewHolder menuPopularViewHolder, MenuItem menuItem, int kind) {
        this.kind = kind;
        this.holder = menuPopularViewHolder;
        this.item = menuItem;
    }

    @Override
    public final void onClick(View v) {
        MenuPopularViewHolder holder1;
        MenuRecentViewHolder holder2;
        MenuFavoriteViewHolder favoriteHolder;
        switch (this.kind) {
            case 1:
                holder1 = (MenuPopularViewHolder)this.holder;
                ((MenuPresenter)holder1.presenter).currentItem = this.item;
                // The holder's activity must be a MainActivity, because the loading dialog is
                // shown through that cast.
                if (holder1.favoritesEnabled) {
                    ((MainActivity)holder1.activity).showLoadingDialog();
                    // The icon is chosen from membership before the toggle runs. If the id is
                    // already among the stored favorites, one drawable and tint is shown;
                    // otherwise the other pair is used.
                    if (AppPreferences.getInstance().getFavorites().contains(item.getId())) {
                        holder1.favoriteIcon.setImageResource(2131231214);
                        holder1.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                    } else {
                        holder1.favoriteIcon.setImageResource(2131231213);
                        holder1.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                    }
                    ((MenuPresenter)holder1.presenter).currentItem = item;
                    ((MenuPresenter)holder1.presenter).toggleFavorite(false);
                }
                break;
            // The default label sits before case 0 but only catches kinds other than 0 and 1. Each
            // branch ends in break, so none falls through.
            default:
                holder2 = (MenuRecentViewHolder)this.holder;
                ((MenuPresenter)holder2.presenter).currentItem = this.item;
                if (holder2.favoritesEnabled) {
                    ((MainActivity)holder2.activity).showLoadingDialog();
                    if (AppPreferences.getInstance().getFavorites().contains(item.getId())) {
                        holder2.favoriteIcon.setImageResource(2131231214);
                        holder2.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                    } else {
                        holder2.favoriteIcon.setImageResource(2131231213);
                        holder2.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                    }
                    ((MenuPresenter)holder2.presenter).toggleFavorite(false);
                } else {
                    // selectedCategory comes from the presenter, and currentItem was set to this
                    // item just above. The saved pair is therefore the tapped item with the
                    // presenter's selected category.
                    AppPreferences.getInstance().setFavoriteMenuCategory(((MenuPresenter)holder2.presenter).selectedCategory);
                    AppPreferences.getInstance().setFavoriteMenuItem(((MenuPresenter)holder2.presenter).currentItem);
                    Intent intent = new Intent(holder2.activity, SignInActivity.class);
                    intent.putExtra("favorite_home", true);
                    holder2.activity.startActivity(intent);
                }
                break;
            case 0:
                favoriteHolder = (MenuFavoriteViewHolder)this.holder;
                ((MenuPresenter)favoriteHolder.presenter).currentItem = this.item;
                // This branch looks up the item's own category instead of using selectedCategory.
                // When no category is found and favorites are disabled, the tap does nothing
                // beyond setting currentItem.
                MenuCategory category = ((MenuPresenter)favoriteHolder.presenter).findCategoryOf(item);

                if (favoriteHolder.favoritesEnabled){
                    ((MainActivity)favoriteHolder.activity).showLoadingDialog();
                    if (AppPreferences.getInstance().getFavorites().contains(item.getId())) {
                        favoriteHolder.favoriteIcon.setImageResource(2131231214);
                        favoriteHolder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
                    } else {
                        favoriteHolder.favoriteIcon.setImageResource(2131231213);
                        favoriteHolder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                    }
                    ((MenuPresenter)favoriteHolder.presenter).toggleFavorite(false);
                } else if (category != null) {
                    AppPreferences.getInstance().setFavoriteMenuCategory(category);
                    AppPreferences.getInstance().setFavoriteMenuItem(this.item);
                    Intent root = new Intent(favoriteHolder.activity, SignInActivity.class);
                    root.putExtra("favorite_home", true);
                    favoriteHolder.activity.startActivity(root);
                }
                break;
        }
    }
}
