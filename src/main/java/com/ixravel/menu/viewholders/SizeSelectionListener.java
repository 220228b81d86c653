/*
 * Click handler for a size card: it highlights the card whose tag matches the clicked view, passes
 * that tag to the presenter as the selected size, and refreshes the sizes adapter.
 */
package com.ixravel.menu.viewholders;

import com.ixravel.R;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.core.AppUtils;

import app.menu.MenuPresenter;

import com.google.android.material.card.MaterialCardView;

public final class SizeSelectionListener implements View.OnClickListener {
    public final MenuItemDetailsViewHolder holder;

    public SizeSelectionListener(MenuItemDetailsViewHolder menuItemDetailsViewHolder) {
        this.holder = menuItemDetailsViewHolder;
    }

    @Override
    public final void onClick(View v) {
        int i = 0;
        MenuItemDetailsViewHolder menuItemDetailsViewHolder;
        // Each child of sizesContainer must carry a non-null tag and a sizeCardView, or this loop
        // throws; the matching card gets a 2dp stroke in the app's primary color, and every other
        // card a zero-width stroke.
        while (true) {
            menuItemDetailsViewHolder = this.holder;
            if (i >= menuItemDetailsViewHolder.sizesContainer.getChildCount()) {
                break;
            }
            View child = menuItemDetailsViewHolder.sizesContainer.getChildAt(i);
            MaterialCardView materialCardView = (MaterialCardView) child.findViewById(R.id.sizeCardView);
            if (child.getTag().equals(v.getTag())) {
                materialCardView.setStrokeColor(AppUtils.getPrimaryColor(menuItemDetailsViewHolder.activity));
                materialCardView.setStrokeWidth(AppUtils.dpToPx(menuItemDetailsViewHolder.activity, 2));
            } else {
                materialCardView.setStrokeColor(ContextCompat.getColor(menuItemDetailsViewHolder.activity, 17170445));
                materialCardView.setStrokeWidth(0);
            }
            i++;
        }
        ((MenuPresenter) menuItemDetailsViewHolder.presenter).selectSize((String) v.getTag());
        menuItemDetailsViewHolder.sizesAdapter.notifyDataSetChanged();
    }
}
