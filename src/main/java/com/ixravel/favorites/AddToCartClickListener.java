/*
 * Handles a click on a favorite row's add button. If the application is menu-only, it shows a
 * notification and stops. Otherwise it gives the row's image view to the presenter, shows a
 * loading dialog and turns the favorite into a menu item. It then indexes that item's modifier
 * items and ingredients by id and requests the item's full details from the current menu. The
 * reply goes to FavoriteItemLoadCallback, together with the presenter and both maps.
 */
package com.ixravel.favorites;

import android.view.View;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.Favorite;
import com.ixravel.solosdk.api.models.objects.Ingredient;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.ModifierItem;

import app.api2.MenuApi;

import app.api.ApiClient;
import app.session.ApiConfig;

import app.favorites.FavoriteItemLoadCallback;
import app.favorites.FavoritesPresenter;

import java.util.HashMap;

import app.core.AppPreferences;
import app.core.MenuHelper;

public final class AddToCartClickListener implements View.OnClickListener {
    public final FavoriteViewHolder holder;
    public final Favorite favorite;

    public AddToCartClickListener(FavoriteViewHolder holder, Favorite favorite) {
        this.holder = holder;
        this.favorite = favorite;
    }

    @Override
    public final void onClick(View view) {
        // The menu-only check returns before the loading dialog is shown, so no dialog is left
        // open on this path.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            FirebaseService.showNotification(this.holder.add.getContext(),
                    AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment"));
            return;
        }
        FavoriteViewHolder favoriteViewHolder = this.holder;
        FavoritesPresenter favoritesPresenter = favoriteViewHolder.presenter;
        Favorite favorite = this.favorite;
        // The image view is stored on the presenter before the request is enqueued.
        favoritesPresenter.imageView = favoriteViewHolder.image;
        favoritesPresenter.activity.showLoadingDialog();
        MenuItem menuItem = MenuHelper.favoriteToMenuItem(favorite);
        // Each map is keyed by id, so when two entries share an id the later one overwrites the
        // earlier.
        HashMap modifiers = new HashMap<>();
        for (ModifierItem modifierItem : menuItem.getModifierItems()) {
            modifiers.put(modifierItem.getId(), modifierItem);
        }

        HashMap map2 = new HashMap();

        for (Ingredient ingredient : menuItem.getIngredients()) {
            map2.put(ingredient.getId(), ingredient);
        }

        ApiClient apiClient = ApiClient.getInstance();
        String menuId = AppPreferences.getInstance().getMenuId();
        // The numeric item id is sent to the API as a string.
        String itemId = String.valueOf(menuItem.getId());
        FavoriteItemLoadCallback callback = new FavoriteItemLoadCallback(favoritesPresenter, map2, modifiers);
        apiClient.enqueue(((MenuApi) apiClient.service).fetchMenuItemsWithDetails(ApiConfig.instance.getHeaders(), menuId, itemId), callback);
    }
}
