/*
 * Handles the add-to-bag tap on a popular-item card. Unless the app is in menu-only mode, it
 * passes the card's image view, the item and the price captured at bind time to the adapter's
 * MenuPresenter through itemViewed.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;
import android.widget.ImageView;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.MenuItem;

import app.core.AppPreferences;

public final class AddToBagClickListener implements View.OnClickListener {
    public final PopularMenuItemAdapter adapter;
    public final PopularMenuItemAdapter$ViewHolderData holder;
    public final MenuItem item;
    /**
     * Holds the store-language price that onBindViewHolder computes, not the list price.
     */
    public final double price;

    public AddToBagClickListener(PopularMenuItemAdapter adapter, PopularMenuItemAdapter$ViewHolderData holder, MenuItem item, double price) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
        this.price = price;
    }

    @Override
    public final void onClick(View view) {
        PopularMenuItemAdapter adapter = this.adapter;
        PopularMenuItemAdapter$ViewHolderData holder = this.holder;
        MenuItem item = this.item;
        double price = this.price;
        // Menu-only mode blocks ordering: the message for the menu_only_message key, or the given
        // fallback text, is shown and itemViewed is never reached.
        if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
            String menu_only_message = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment");
            FirebaseService.showNotification(holder.itemView.getContext(), menu_only_message);
            return;
        }
        ImageView image = holder.image;
        adapter.menuHelper.itemViewed(image, item, price, 1);
    }
}
