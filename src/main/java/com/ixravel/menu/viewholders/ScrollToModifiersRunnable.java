/*
 * Runnable that moves the holder's nested scroll view down by 1000 pixels and then smooth-scrolls
 * its modifier group list to adapter position 2, in that order.
 */
package com.ixravel.menu.viewholders;

public final class ScrollToModifiersRunnable implements Runnable {
    public final MenuItemDetailsViewHolder holder;

    public ScrollToModifiersRunnable(MenuItemDetailsViewHolder menuItemDetailsViewHolder) {
        this.holder = menuItemDetailsViewHolder;
    }

    @Override
    public final void run() {
        MenuItemDetailsViewHolder menuItemDetailsViewHolder = this.holder;
        menuItemDetailsViewHolder.nestedScrollView.scrollBy(0, 1000);
        menuItemDetailsViewHolder.modifierGroupsRecyclerView.smoothScrollToPosition(2);
    }
}
