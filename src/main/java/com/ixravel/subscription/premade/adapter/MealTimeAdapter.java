/*
 * Shows one card per meal time. In each card the user picks store pickup or delivery, then sets a
 * time and a place for that mode. onBindViewHolder first chooses between the titled layout and the
 * combined layout, then highlights the active tab. It fills the time and address cards from the
 * item's pickup or delivery fields. Four MealTimeClickListener instances per row pass this
 * adapter, the item, its position and an action code to the click handling.
 */
package com.ixravel.subscription.premade.adapter;

import ui.ViewUtils;

import app.util.CustomizeActionFactory;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import mealtime.MealTimeClickListener;
import models.MealTimeItem;

import app.core.AppPreferences;
import app.core.AppUtils;

import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

import java.util.ArrayList;

public final class MealTimeAdapter extends RecyclerView.Adapter {
    public PreMadeStep1Activity activity;
    public ArrayList<MealTimeItem> mealTimes;
    public PreMadeStep1Activity context;


    public MealTimeAdapter(ArrayList<MealTimeItem> mealTimes, PreMadeStep1Activity activity, PreMadeStep1Activity context) {
        this.mealTimes = mealTimes;
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.mealTimes.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MealTimeAdapter$ViewHolderData viewHolderData = (MealTimeAdapter$ViewHolderData) viewHolder;
        MealTimeItem mealTimeItem = this.mealTimes.get(position);
        String primaryColor;

        // A combined ("together") item hides the titled top section. It shows a single price line
        // instead, and only for delivery, because pickup hides the price.
        if (mealTimeItem.isTogether) {
            viewHolderData.topLayout.setVisibility(View.GONE);
            if (mealTimeItem.isPickup) {
                viewHolderData.togetherPrice.setVisibility(View.GONE);
            } else {
                viewHolderData.togetherPrice.setVisibility(View.VISIBLE);
                // The amount goes through AppUtils.formatDecimal and is wrapped as "+<amount>
                // sr/delivery"; the per-meal price below uses the same pattern.
                viewHolderData.togetherPrice.setText("+" + AppUtils.formatDecimal(mealTimeItem.togetherPrice) + " sr/delivery");
            }
        } else {
            viewHolderData.mealTime.setText(mealTimeItem.title);

            if (mealTimeItem.isPickup) {
                viewHolderData.priceMealTime.setVisibility(View.GONE);
            } else {
                viewHolderData.priceMealTime.setVisibility(View.VISIBLE);
                viewHolderData.priceMealTime.setText("+" + AppUtils.formatDecimal(mealTimeItem.mealPrice) + " sr/delivery");
            }
            // Both visibilities are reset because holders are reused. Otherwise a row last bound
            // as a combined item would keep its top section hidden and its combined price showing.
            viewHolderData.topLayout.setVisibility(View.VISIBLE);
            viewHolderData.togetherPrice.setVisibility(View.GONE);

        }

        ViewUtils.setTranslatedText("store_pickup", "STORE PICKUP", viewHolderData.pickupLabel);
        ViewUtils.setTranslatedText("delivery", "DELIVERY", viewHolderData.deliveryLabel);

        primaryColor = CustomizeActionFactory.getPrimaryColor(this.context);
        // The active tab shows its selection bar and takes the primary color. The other tab hides
        // its bar and takes a fixed resource color. Each branch sets both tabs, so a reused row
        // keeps no earlier state.
        if (mealTimeItem.isPickup) {
            viewHolderData.pickupLabelSelection.setVisibility(View.VISIBLE);
            viewHolderData.pickupLabel.setTextColor(Color.parseColor(primaryColor));

            viewHolderData.deliveryLabelSelection.setVisibility(View.GONE);
            viewHolderData.deliveryLabel.setTextColor(context.getResources().getColor(2131100907));

            // Each card shows one of two things, decided by the item's flag for the active mode.
            // With the flag set, it shows one image and "SET TO" plus the chosen value. Without
            // it, it shows another image and a prompt to set the value.
            if (mealTimeItem.hasPickupTime) {
                viewHolderData.typeTimeLabelImage.setImageResource(2131231262);
                viewHolderData.typeTimeLabel
                        .setText(AppPreferences.getInstance().translateOrDefault("set_to", "SET TO") + " " + mealTimeItem.pickupTime);

            } else {
                viewHolderData.typeTimeLabelImage.setImageResource(2131231111);
                ViewUtils.setTranslatedText("set_pickup_time", "SET PICKUP TIME", viewHolderData.typeTimeLabel);
            }
            if (mealTimeItem.hasPickupBranch) {
                viewHolderData.typeAddressLabelImage.setImageResource(2131231262);
                // The place is wrapped in double quotes, so the branch "Main" shows as SET TO
                // "Main" with the English default; the time above gets no quotes.
                viewHolderData.typeAddressLabel
                        .setText(AppPreferences.getInstance().translateOrDefault("set_to", "SET TO") + " \"" + mealTimeItem.pickupBranch + "\"");

            } else {
                viewHolderData.typeAddressLabelImage.setImageResource(2131231111);
                ViewUtils.setTranslatedText("set_pickup_branch", "SET PICKUP BRANCH", viewHolderData.typeAddressLabel);
            }

        } else {
            viewHolderData.deliveryLabelSelection.setVisibility(View.VISIBLE);
            viewHolderData.deliveryLabel.setTextColor(Color.parseColor(primaryColor));

            viewHolderData.pickupLabelSelection.setVisibility(View.GONE);
            viewHolderData.pickupLabel.setTextColor(context.getResources().getColor(2131100907));

            if (mealTimeItem.hasDeliveryTime) {
                viewHolderData.typeTimeLabelImage.setImageResource(2131231262);
                viewHolderData.typeTimeLabel.setText(
                        AppPreferences.getInstance().translateOrDefault("set_to", "SET TO") + " " + mealTimeItem.deliveryTime);

            } else {
                viewHolderData.typeTimeLabelImage.setImageResource(2131231111);
                ViewUtils.setTranslatedText("set_delivery_time", "SET DELIVERY TIME", viewHolderData.typeTimeLabel);
            }
            if (mealTimeItem.hasDeliveryAddress) {
                viewHolderData.typeAddressLabelImage.setImageResource(2131231262);
                viewHolderData.typeAddressLabel.setText(
                        AppPreferences.getInstance().translateOrDefault("set_to", "SET TO") + " \"" + mealTimeItem.deliveryAddress + "\"");

            } else {
                viewHolderData.typeAddressLabelImage.setImageResource(2131231111);
                ViewUtils.setTranslatedText("set_delivery_address", "SET DELIVERY ADDRESS", viewHolderData.typeAddressLabel);
            }
        }

        // The code tells the listener which control was tapped: 0 is the time card, 1 the address
        // card, 2 the pickup tab and 3 the delivery tab. The item and position are captured at
        // bind time.
        viewHolderData.typeTime.setOnClickListener(new MealTimeClickListener(this, mealTimeItem, position, 0));
        viewHolderData.typeAddress.setOnClickListener(new MealTimeClickListener(this, mealTimeItem, position, 1));
        viewHolderData.pickupLabel.setOnClickListener(new MealTimeClickListener(this, mealTimeItem, position, 2));
        viewHolderData.deliveryLabel.setOnClickListener(new MealTimeClickListener(this, mealTimeItem, position, 3));

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MealTimeAdapter$ViewHolderData viewHolderData = new MealTimeAdapter$ViewHolderData(ViewUtils.inflate(parent, 2131558705, parent, false));
        // Binds the view fields once per created holder, so each later onBindViewHolder uses them
        // directly.
        ButterKnife.bind(viewHolderData, viewHolderData.itemView);
        return viewHolderData;
    }
}
