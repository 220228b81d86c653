/*
 * Holds the two views of one color swatch row: the circle image painted with the color and the
 * button that receives the click. Both are set by the matching ViewBinding class when
 * ButterKnife.bind runs.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class ColorListAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.car_maker_image)
    CircleImageView colorImage;
    @BindView(R.id.item_color_selection_FAB)
    FloatingActionButton itemColor;

    public ColorListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
