/*
 * Handles clicks on menu item rows. The action code fixed at construction decides the behaviour,
 * which runs through the holder's presenter, cast to MenuPresenter, and through the holder's
 * activity. Codes 0 and 1 open item details, and 2 either toggles a favourite or starts the
 * favourite flow. Any other code shows a loading dialog and resolves the item's category.
 */
package menu.listeners;

import app.menu.MenuPresenter;

import android.content.Intent;
import android.view.View;

import app.core.AppPreferences;

import com.ixravel.auth.views.AuthActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.menu.viewholders.MenuItemViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

public final class MenuItemClickListener implements View.OnClickListener {
    public final int action;
    public final MenuItemViewHolder holder;
    public final MenuCategory category;
    public final MenuItem item;

    public MenuItemClickListener(MenuItemViewHolder holder, MenuCategory category, MenuItem item, int action) {
        this.action = action;
        this.holder = holder;
        this.category = category;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0: {
                ((MenuPresenter) this.holder.presenter).showItemDetails(this.category, this.item);
                return;
            }
            // Action 1 behaves exactly like action 0.
            case 1: {
                ((MenuPresenter) this.holder.presenter).showItemDetails(this.category, this.item);
                return;
            }
            // The presenter's selection is set before branching because the else branch reads
            // selectedCategory and currentItem back from the presenter.
            case 2: {
                ((MenuPresenter) this.holder.presenter).selectedCategory = this.category;
                ((MenuPresenter) this.holder.presenter).currentItem = this.item;

                if (this.holder.showFavorite) {
                    ((MainActivity) this.holder.activity).showLoadingDialog();
                    ((MenuPresenter) this.holder.presenter).toggleFavorite(false);
                }else {
                    // The chosen category and item are kept in preferences before AuthActivity
                    // starts with the favorite_home extra set to true.
                    AppPreferences.getInstance().setFavoriteMenuCategory(((MenuPresenter) this.holder.presenter).selectedCategory);
                    AppPreferences.getInstance().setFavoriteMenuItem(((MenuPresenter) this.holder.presenter).currentItem);

                    Intent intent = new Intent(this.holder.activity, AuthActivity.class);
                    intent.putExtra("favorite_home", true);
                    this.holder.activity.startActivity(intent);
                }
                return;
            }
            // Every code above 2 lands here. The activity comes from the item view's context, and
            // the selection is assigned before resolveItemCategory is called.
            default: {
                ((MainActivity) this.holder.itemView.getContext()).showLoadingDialog();
                ((MenuPresenter) this.holder.presenter).selectedCategory = this.category;
                ((MenuPresenter) this.holder.presenter).currentItem = this.item;
                ((MenuPresenter) this.holder.presenter).resolveItemCategory();
            }
        }
    }
}
