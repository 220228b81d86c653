/*
 * Holds the views of one car-maker row. The matching ViewBinding class fills them when
 * ButterKnife.bind runs in CarMakerListAdapter.onCreateViewHolder, and the adapter then switches
 * otherLayout and colorImage on or off for each position.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarMakerListAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.car_maker_image)
    CircleImageView colorImage;
    @BindView(R.id.item_car_maker_selection_FAB)
    FloatingActionButton itemContainer;
    @BindView(R.id.other_car_maker_LBL)
    TextView otherLabel;
    @BindView(R.id.other_car_maker_LAY)
    LinearLayout otherLayout;

    /**
     * The fields stay null until ButterKnife.bind runs on this holder.
     */
    public CarMakerListAdapter$ViewHolderData(View view) {
        super(view);
    }
}
