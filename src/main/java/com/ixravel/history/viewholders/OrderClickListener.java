/*
 * Handles taps on two kinds of order-history rows, with the mode given at construction choosing
 * the action. Mode 0 treats data as a one-element Boolean array and holder as an
 * OrderMenuItemViewHolder. It flips the flag, then shows or hides the modifier list and its
 * separator, and swaps the arrow icon to match. Any other mode treats data as an OrderHistory and
 * holder as an OrderViewHolder. It refuses to reorder when the application is menu-only; otherwise
 * it shows a loading dialog and asks the row's presenter to fetch that order.
 */
package com.ixravel.history.viewholders;

import androidx.recyclerview.widget.RecyclerView;
import app.sensor.AnalyticsHolder;

import android.view.View;
import android.widget.ImageView;


import com.ixravel.R;
import com.ixravel.base.BaseActivity;
import com.ixravel.firebase.FirebaseService;
import com.ixravel.solosdk.api.models.objects.OrderHistory;

import java.util.Collections;
import java.util.HashSet;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import app.core.AppPreferences;
import app.core.AppUtils;

public final class OrderClickListener implements View.OnClickListener {
    public final Object data;
    public final RecyclerView.ViewHolder holder;
    /**
     * 0 selects the modifier toggle; every other value selects the reorder action.
     */
    public final int mode;

    public OrderClickListener(RecyclerView.ViewHolder holder, Object data, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        int clickMode = this.mode;
        Object clickData = this.data;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (clickMode) {
            case 0:
                // The flag is written back into element 0 of the array rather than kept in a
                // local, so the next tap on this listener sees the new state.
                Boolean[] beenSelected = (Boolean[]) clickData;
                beenSelected[0] = Boolean.valueOf(!beenSelected[0].booleanValue());
                // Icon for the unselected state; it is replaced only when the toggle leaves the
                // flag true. Visibility 0 is VISIBLE and 8 is GONE.
                int dropDownIcon = R.drawable.img_01b5;
                ((OrderMenuItemViewHolder) viewHolder).modifierItems.setVisibility(beenSelected[0].booleanValue() ? 0 : 8);
                ((OrderMenuItemViewHolder) viewHolder).modifierLineSeparator.setVisibility(beenSelected[0].booleanValue() ? 0 : 8);
                ImageView imageView = ((OrderMenuItemViewHolder) viewHolder).icModifierItemsDropDown;
                if (beenSelected[0].booleanValue()) {
                    dropDownIcon = R.drawable.ic_directional_arrow_up_blue;
                }
                imageView.setImageResource(dropDownIcon);
                return;
            default:
                // A menu-only application stops here with a translated notice, falling back to the
                // English text, and no loading dialog is shown.
                if (AppPreferences.getInstance().getApplication().getAttributes().getMenuOnly()) {
                    FirebaseService.showNotification(((OrderViewHolder) viewHolder).reorder.getContext(), AppPreferences.getInstance().translateOrDefault("menu_only_message", "Sorry, ordering is not available at the moment"));
                    return;
                }
                ((BaseActivity) ((OrderViewHolder) viewHolder).itemView.getContext()).showLoadingDialog();
                if (new HashSet(Collections.emptyList()).contains(AppUtils.getApplicationKey())) {
                    MixpanelAPI tracker = AnalyticsHolder.tracker;
                    if (tracker != null && !tracker.hasOptedOutTracking()) {
                        tracker.track("re_order_this");
                    }
                }
                ((OrderViewHolder) viewHolder).presenter.fetchOrder(((OrderHistory) clickData).getId(), ((OrderViewHolder) viewHolder).getAdapterPosition(), false, true);
                return;
        }
    }
}
