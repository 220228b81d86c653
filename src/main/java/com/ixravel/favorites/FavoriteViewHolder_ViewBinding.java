package com.ixravel.favorites;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;

import com.ixravel.views.SlantedTextView;

/**
 * Binds each view field of FavoriteViewHolder from the row layout.
 */
public class FavoriteViewHolder_ViewBinding implements Unbinder {
    public FavoriteViewHolder_ViewBinding(FavoriteViewHolder favoriteViewHolder, View view) {
        // The card is looked up under R.id.main_content, a different id from its field name.
        favoriteViewHolder.favoriteCard = (FrameLayout) C0.c_2.c(view, R.id.main_content, "field 'favoriteCard'", FrameLayout.class);
        // Each lookup fails if the id is missing or the view has a different type; the string
        // names the field in that message.
        favoriteViewHolder.favoriteContainer = (RelativeLayout) C0.c_2.a(C0.c_2.b(view, R.id.favoriteContainer, "field 'favoriteContainer'"), R.id.favoriteContainer, "field 'favoriteContainer'", RelativeLayout.class);
        favoriteViewHolder.favoriteIcon = (ImageView) C0.c_2.a(C0.c_2.b(view, R.id.favoriteIcon, "field 'favoriteIcon'"), R.id.favoriteIcon, "field 'favoriteIcon'", ImageView.class);
        favoriteViewHolder.image = (ImageView) C0.c_2.a(C0.c_2.b(view, R.id.image, "field 'image'"), R.id.image, "field 'image'", ImageView.class);
        favoriteViewHolder.progress = (ProgressBar) C0.c_2.a(C0.c_2.b(view, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
        favoriteViewHolder.name = (TextView) C0.c_2.a(C0.c_2.b(view, R.id.name, "field 'name'"), R.id.name, "field 'name'", TextView.class);
        favoriteViewHolder.price = (TextView) C0.c_2.a(C0.c_2.b(view, R.id.price, "field 'price'"), R.id.price, "field 'price'", TextView.class);
        favoriteViewHolder.extras = (TextView) C0.c_2.a(C0.c_2.b(view, R.id.extras, "field 'extras'"), R.id.extras, "field 'extras'", TextView.class);
        favoriteViewHolder.add = (AppCompatButton) C0.c_2.a(C0.c_2.b(view, R.id.add, "field 'add'"), R.id.add, "field 'add'", AppCompatButton.class);
        favoriteViewHolder.stvSoldout = (SlantedTextView) C0.c_2.a(C0.c_2.b(view, R.id.stvSoldout, "field 'stvSoldout'"), R.id.stvSoldout, "field 'stvSoldout'", SlantedTextView.class);
        favoriteViewHolder.oldPrice = (TextView) C0.c_2.a(C0.c_2.b(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
        favoriteViewHolder.discountIndicator = (ImageView) C0.c_2.a(C0.c_2.b(view, R.id.discount_indicator, "field 'discountIndicator'"), R.id.discount_indicator, "field 'discountIndicator'", ImageView.class);
    }
}
