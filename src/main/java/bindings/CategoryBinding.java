/*
 * Holds the three views of one menu category row, set once at construction; the kind argument is
 * not kept.
 */
package bindings;

import android.view.View;

/**
 * View binding of a menu category row (item_menu_category_list): the row, the list of its items and
 * its title.
 */
public final class CategoryBinding {
    public final View rootLayout;
    public final View contentView;
    public final View headerView;

    public CategoryBinding(View rootLayout, View contentView, View headerView, int kind) {
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.headerView = headerView;
    }
}
