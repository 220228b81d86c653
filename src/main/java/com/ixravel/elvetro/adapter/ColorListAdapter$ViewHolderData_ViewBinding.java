package com.ixravel.elvetro.adapter;

import android.view.View;

import butterknife.Unbinder;

import C0.ViewFinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    /**
     * Runs once per created holder, so every later bind can rely on both fields being set.
     */
    public ColorListAdapter$ViewHolderData_ViewBinding(ColorListAdapter$ViewHolderData holder, View view) {
        holder.itemColor = (FloatingActionButton) ViewFinder.findViewAsType(view, R.id.item_color_selection_FAB, "field 'itemColor'", FloatingActionButton.class);
        // The color swatch reuses the car_maker_image id, so both layouts must define it with a
        // CircleImageView.
        holder.colorImage = (CircleImageView) ViewFinder.castView(ViewFinder.findView(view, R.id.car_maker_image, "field 'colorImage'"), R.id.car_maker_image, "field 'colorImage'", CircleImageView.class);
    }
}
