/*
 * Turns a tap on a search result into a request to the holder's presenter to show one menu item
 * within its category; the category and the item are captured when the row is bound.
 */
package listeners;

import android.view.View;

import app.menu.MenuPresenter;
import com.ixravel.newmenu.viewholder.SearchMenuViewHolder;
import com.ixravel.solosdk.api.models.objects.MenuCategory;
import com.ixravel.solosdk.api.models.objects.MenuItem;

/**
 * A tap on a search row: 0 is the row, 1 its image; both open the item in its category.
 */
public final class CategoryItemClickListener implements View.OnClickListener {
    public final SearchMenuViewHolder holder;
    public final MenuCategory category;
    public final MenuItem item;
    public final int action;

    public CategoryItemClickListener(SearchMenuViewHolder holder, MenuCategory category, MenuItem item, int action) {
        this.holder = holder;
        this.category = category;
        this.item = item;
        this.action = action;
    }

    /**
     * The cast assumes the holder's presenter is a MenuPresenter; any other type throws
     * ClassCastException on the tap.
     */
    @Override
    public void onClick(View v) {
        ((MenuPresenter) holder.presenter).showItemDetails(category, item);
    }
}
