/*
 * View holder for one category tile. ButterKnife fills its package-private fields from the
 * horizontal_category_item layout using the annotated resource ids, so each id must exist in that
 * layout.
 */
package com.ixravel.newmenu.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.shimmer.ShimmerFrameLayout;

public class NewHomeMenuAdapter$ViewHolderData extends RecyclerView.ViewHolder {

    @BindView(2131362964)
    ShimmerFrameLayout loader;
    @BindView(2131363823)
    ImageView itemImage;
    @BindView(2131363825)
    TextView itemName;
    @BindView(2131362215)
    CardView mainItem;

    public NewHomeMenuAdapter$ViewHolderData(View view) {
        super(view);
    }
}
