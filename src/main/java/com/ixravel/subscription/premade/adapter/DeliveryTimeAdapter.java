/*
 * Lists delivery time slots as cards. Enabled slots get the primary color, one indicator image and
 * a TimeSlotClickListener built from the position, this adapter and the slot. Disabled slots get a
 * resource color, another image and no click handler. The row at selectedPosition gets the
 * selected check image.
 */
package com.ixravel.subscription.premade.adapter;

import ui.ViewUtils;

import app.util.CustomizeActionFactory;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.ui2.TimeSlotClickListener;
import models.TimeSlotItem;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import java.util.ArrayList;

public final class DeliveryTimeAdapter extends RecyclerView.Adapter {
    public ArrayList<TimeSlotItem> timeSlots;
    /**
     * Index of the selected slot. It starts at 0, so the first row shows as selected until
     * something changes this value.
     */
    public int selectedPosition;

    public PreMadeStep1Activity activity;
    public PreMadeStep1Activity context;


    public DeliveryTimeAdapter(ArrayList<TimeSlotItem> timeSlots, PreMadeStep1Activity activity, PreMadeStep1Activity context) {
        this.timeSlots = timeSlots;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.timeSlots.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DeliveryTimeAdapter$ViewHolderData viewHolderData = (DeliveryTimeAdapter$ViewHolderData) viewHolder;
        TimeSlotItem timeSlotItem = this.timeSlots.get(position);

        viewHolderData.time.setText(timeSlotItem.text);
        if (timeSlotItem.enabled) {
            String primaryColor = CustomizeActionFactory.getPrimaryColor(this.context);
            viewHolderData.time.setTextColor(Color.parseColor(primaryColor));
            viewHolderData.indicatorImage.setImageResource(2131231190);
            viewHolderData.timeMain.setOnClickListener(new TimeSlotClickListener(position, 3, this, timeSlotItem));
        } else {
            viewHolderData.time.setTextColor(this.context.getResources().getColor(2131100907));
            viewHolderData.indicatorImage.setImageResource(2131231191);
            // Holders are reused, so the listener must be cleared here. Otherwise a disabled slot
            // could keep the click handler of an enabled slot bound to the same holder earlier.
            viewHolderData.timeMain.setOnClickListener(null);
        }

        // Both branches set an image, so a reused holder never shows the check state of the row it
        // held before.
        if (this.selectedPosition == position) {
            viewHolderData.checkImage.setImageResource(2131231269);
        } else {
            viewHolderData.checkImage.setImageResource(2131231281);
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DeliveryTimeAdapter$ViewHolderData viewHolderData = new DeliveryTimeAdapter$ViewHolderData(ViewUtils.inflate(parent, 2131558745, parent, false));
        ButterKnife.bind(viewHolderData, viewHolderData.itemView);
        return viewHolderData;
    }
}
