/*
 * Turns a tap on a menu row into an item-viewed call on the menu presenter, unless the app is in
 * menu-only mode. Each branch reads the same three things from its holder: the add-to-bag view for
 * the notice context, the presenter, and the row's picture view. The branches differ only in the
 * holder class and in the name of the picture field. item and amount are fixed at construction and
 * passed through unchanged.
 */
package com.ixravel.newmenu.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;
import app.menu.MenuPresenter;

import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * Click handler shared by popular, recent and search rows. The value of type decides which holder
 * class the stored view holder is cast to, so a mismatched pair throws ClassCastException on
 * click.
 */
public final class ItemRowClickListener implements View.OnClickListener {
    // 0: popular item, 1: recent item, anything else: search result
    public final int type;

    public final RecyclerView.ViewHolder viewHolder;
    public final MenuItem item;
    public final double amount;

    public ItemRowClickListener(RecyclerView.ViewHolder vh, MenuItem item, double amount, int type) {
        this.type = type;
        viewHolder = vh;
        this.item = item;
        this.amount = amount;
    }

    @Override
    public final void onClick(View view) {

        switch (type) {
            case 0:
                // Declared in case 0 but scoped to the whole switch block, so case 1 and default
                // assign and reuse it.
                String menu_only_message;

                // The cast assumes type 0 was only ever paired with a MenuPopularViewHolder.
                MenuPopularViewHolder popularViewHolder = (MenuPopularViewHolder) this.viewHolder;
                // In menu-only mode ordering is blocked: a translated notice is shown and the
                // details screen never opens.
                if (AppPreferences.getInstance().getAppConfig().getAttributes().getMenuOnly()) {
                    // Every branch looks up menu_only_message with the same English fallback, so
                    // the notice reads the same for all three row kinds.
                    menu_only_message = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment");
                    // The notice takes its context from the row's add-to-bag view, so the listener
                    // needs no activity reference of its own.
                    FirebaseService.showNotification(popularViewHolder.addToBag.getContext(), menu_only_message);
                    return;
                }
                // The holder's presenter field is cast to MenuPresenter, and a holder that carries
                // any other presenter type throws here.
                MenuPresenter presenter = (MenuPresenter) popularViewHolder.presenter;
                // The row image is handed over along with the item, so the details screen gets the
                // view that was tapped.
                presenter.itemViewed(popularViewHolder.image, item, amount, 1);
                return;
            case 1:
                // The cast assumes type 1 was only ever paired with a MenuRecentViewHolder.
                MenuRecentViewHolder recentViewHolder = (MenuRecentViewHolder) this.viewHolder;
                // The menu-only flag is read again on every tap, so a config change applies
                // without rebuilding the row.
                if (AppPreferences.getInstance().getAppConfig().getAttributes().getMenuOnly()) {
                    menu_only_message = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment");
                    FirebaseService.showNotification(recentViewHolder.addToBag.getContext(), menu_only_message);
                    return;
                }
                MenuPresenter presenter2 = (MenuPresenter) recentViewHolder.presenter;
                // The same call as the popular branch: every branch passes amount unchanged, with
                // the same trailing 1.
                presenter2.itemViewed(recentViewHolder.image, item, amount, 1);
                return;
            // Any type other than 0 or 1 lands here, so the holder has to be a
            // SearchMenuViewHolder.
            default:
                SearchMenuViewHolder searchMenuViewHolder = (SearchMenuViewHolder) this.viewHolder;
                if (AppPreferences.getInstance().getAppConfig().getAttributes().getMenuOnly()) {
                    menu_only_message = AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment");
                    FirebaseService.showNotification(searchMenuViewHolder.addToBag.getContext(), menu_only_message);
                    return;
                }
                MenuPresenter presenter3 = (MenuPresenter) searchMenuViewHolder.presenter;
                // Search rows expose their picture as itemImage rather than image.
                presenter3.itemViewed(searchMenuViewHolder.itemImage, item, amount, 1);
        }
    }
}
