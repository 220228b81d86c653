/*
 * View holder for one popular-item card. ButterKnife fills these package-private fields from the
 * popular_item layout using the annotated resource ids. The adapter and its click listeners read
 * them on every bind and tap.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;

public class PopularMenuItemAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    /**
     * Uses the same loader id as the category and search holders, so the shimmer view in each row
     * layout carries that shared id.
     */
    @BindView(2131362964)
    ShimmerFrameLayout loader;
    @BindView(2131362784)
    ImageView image;
    @BindView(2131362847)
    TextView name;
    @BindView(2131362849)
    TextView price;
    @BindView(2131363252)
    TextView oldPrice;
    @BindView(2131362330)
    MaterialCardView container;
    @BindView(2131363073)
    ConstraintLayout menuItemBottomButtons;
    @BindView(2131361937)
    TextView addToBag;
    @BindView(2131362622)
    ImageView favoriteIcon;
    @BindView(2131362621)
    RelativeLayout favoriteContainer;
    @BindView(2131362620)
    FrameLayout favoriteCard;

    public PopularMenuItemAdapter$ViewHolderData(View view) {
        super(view);
    }
}
