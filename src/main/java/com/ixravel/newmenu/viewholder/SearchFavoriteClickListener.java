/*
 * Handles the favorite icon on a search result row. The tapped item's category is found through
 * the presenter, and both are stored on the presenter before the sign-in state is checked. A
 * signed-in user gets a loading dialog, an immediate tint flip and a presenter toggle. A
 * signed-out user has the category and item saved in AppPreferences and is sent to sign-in with a
 * marker extra.
 */
package com.ixravel.newmenu.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import app.core.AppPreferences;
import app.core.CustomerSession;
import app.menu.MenuPresenter;

import com.ixravel.auth.views.SignInActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.main.NavigationActivity;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * Favorite toggle for a search row. Nothing happens when the item belongs to no known category.
 */
public final class SearchFavoriteClickListener implements View.OnClickListener {
    public final SearchMenuViewHolder holder;
    public final MenuItem item;

    public SearchFavoriteClickListener(SearchMenuViewHolder holder, MenuItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SearchMenuViewHolder searchMenuViewHolder = this.holder;
        // The holder's presenter is cast to MenuPresenter, whose selectedCategory and currentItem
        // fields are written below.
        MenuPresenter presenter = (MenuPresenter) searchMenuViewHolder.presenter;
        MenuItem item = this.item;
        // When findCategoryOf returns null, no presenter field is written and no dialog or sign-in
        // follows.
        MenuCategory menuCategory = presenter.findCategoryOf(item);
        if (menuCategory != null) {
            // Category and item are stored on the presenter first, because both the toggle and the
            // sign-in path read them from there.
            presenter.selectedCategory = menuCategory;
            presenter.currentItem = item;
            // The sign-in state is read at tap time, so signing in elsewhere changes what the next
            // tap does.
            boolean loggedIn = CustomerSession.getInstance().isLoggedIn();
            // The holder's activity serves as the context. It may be a MainActivity or a
            // NavigationActivity, and either one shows the loading dialog.
            Context context = searchMenuViewHolder.activity;
            if (loggedIn) {
                // The two checks are independent: an activity of neither type gets no loading
                // dialog, but the toggle still runs.
                if (context instanceof MainActivity) {
                    ((MainActivity) context).showLoadingDialog();
                }
                if (context instanceof NavigationActivity) {
                    ((NavigationActivity) context).showLoadingDialog();
                }
                // The tint is flipped ahead of the toggle, so a saved favorite turns grey and any
                // other item turns red.
                if (AppPreferences.getInstance().getFavorites().contains(item.getId())) {
                    searchMenuViewHolder.favoriteIcon.setColorFilter(Color.parseColor("#DEDEDE"));
                } else {
                    searchMenuViewHolder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
                }
                // The toggle works on presenter.currentItem, which was set above.
                presenter.toggleFavorite(false);
                return;
            }
            // Not signed in: remember the chosen item and open the sign-in screen
            AppPreferences.getInstance().setFavoriteMenuCategory(presenter.selectedCategory);
            AppPreferences.getInstance().setFavoriteMenuItem(presenter.currentItem);
            // The extra marks that sign-in began from a favorite tap, so the stored category and
            // item can be picked up again.
            Intent intent = new Intent(context, SignInActivity.class);
            intent.putExtra("favorite_home", true);
            context.startActivity(intent);
        }
    }
}
