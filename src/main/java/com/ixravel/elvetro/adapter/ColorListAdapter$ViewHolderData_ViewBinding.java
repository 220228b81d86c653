/*
 * Finds the swatch button and the circle image by id in a color row and casts each to its field's
 * type. If either is missing or has the wrong type, ButterKnife throws an exception that names the
 * field.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorListAdapter$ViewHolderData_ViewBinding implements Unbinder {
    public ColorListAdapter$ViewHolderData_ViewBinding(ColorListAdapter$ViewHolderData holder, View view) {
        holder.itemColor = (FloatingActionButton) Utils.findRequiredViewAsType(view, R.id.item_color_selection_FAB, "field 'itemColor'", FloatingActionButton.class);
        holder.colorImage = (CircleImageView) Utils.castView(Utils.findRequiredView(view, R.id.car_maker_image, "field 'colorImage'"), R.id.car_maker_image, "field 'colorImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {}
}
