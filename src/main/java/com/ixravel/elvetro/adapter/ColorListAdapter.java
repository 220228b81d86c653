/*
 * Lists color swatches from a list of hex strings, painting each row's circle with its color and
 * wiring the row's button to a ClickHandler. colors must be set before the list is shown, because
 * getItemCount and binding read it directly.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;
import ui.ViewUtils;

import app.loyalty.ClickHandler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.elvetro.ui.ColorPickerDialog;

import java.util.List;

import app.core.AppUtils;

public final class ColorListAdapter extends RecyclerView.Adapter {
    public ColorPickerDialog colorSelectionListener;
    public List colors;

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorListAdapter$ViewHolderData holder = (ColorListAdapter$ViewHolderData) viewHolder;
        String color = (String) this.colors.get(position);
        // Removes any '#' and adds a single one, so "ff0000" and "#ff0000" both become "#ff0000"
        // before conversion.
        holder.colorImage.setImageDrawable(AppUtils.colorDrawableFromHex("#" + color.replace("#", "")));
        // The handler receives the adapter, the raw color string, the position and the code 12.
        holder.itemColor.setOnClickListener(new ClickHandler(this, color, position, 12));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewUtils.inflate(viewGroup, R.layout.item_car_color, viewGroup, false);
        ColorListAdapter$ViewHolderData holder = new ColorListAdapter$ViewHolderData(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
