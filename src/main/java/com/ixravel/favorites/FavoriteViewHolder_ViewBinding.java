/*
 * Fills each view field of FavoriteViewHolder by finding its required id in the row view and
 * casting the result to the field's type. When a view is missing or has the wrong type,
 * Butterknife throws an error whose message includes the quoted field description. Every field
 * must be set before bindFavorite runs, since that method uses them without null checks. unbind
 * does nothing, so the fields and their listeners stay in place.
 */
package com.ixravel.favorites;

import com.ixravel.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixravel.views.SlantedTextView;

public class FavoriteViewHolder_ViewBinding implements Unbinder {
    @Override
    public void unbind() {
    }

    public FavoriteViewHolder_ViewBinding(FavoriteViewHolder favoriteViewHolder, View view) {
        // The card is looked up under R.id.favorite_card.
        favoriteViewHolder.favoriteCard = (FrameLayout) Utils.findRequiredViewAsType(view, R.id.favorite_card, "field 'favoriteCard'", FrameLayout.class);
        // The remaining fields take two steps: the view is found first, then cast using the same
        // id and description.
        favoriteViewHolder.favoriteContainer = (RelativeLayout) Utils.castView(Utils.findRequiredView(view, R.id.favorite_container, "field 'favoriteContainer'"), R.id.favorite_container, "field 'favoriteContainer'", RelativeLayout.class);
        favoriteViewHolder.favoriteIcon = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.favorite_icon, "field 'favoriteIcon'"), R.id.favorite_icon, "field 'favoriteIcon'", ImageView.class);
        favoriteViewHolder.image = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.image_item, "field 'image'"), R.id.image_item, "field 'image'", ImageView.class);
        favoriteViewHolder.progress = (ProgressBar) Utils.castView(Utils.findRequiredView(view, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'", ProgressBar.class);
        favoriteViewHolder.name = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_name, "field 'name'"), R.id.item_name, "field 'name'", TextView.class);
        favoriteViewHolder.price = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_price, "field 'price'"), R.id.item_price, "field 'price'", TextView.class);
        favoriteViewHolder.extras = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.item_description, "field 'extras'"), R.id.item_description, "field 'extras'", TextView.class);
        favoriteViewHolder.add = (AppCompatButton) Utils.castView(Utils.findRequiredView(view, R.id.add_to_bag, "field 'add'"), R.id.add_to_bag, "field 'add'", AppCompatButton.class);
        favoriteViewHolder.stvSoldout = (SlantedTextView) Utils.castView(Utils.findRequiredView(view, R.id.stvSoldout, "field 'stvSoldout'"), R.id.stvSoldout, "field 'stvSoldout'", SlantedTextView.class);
        favoriteViewHolder.oldPrice = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.old_price, "field 'oldPrice'"), R.id.old_price, "field 'oldPrice'", TextView.class);
        favoriteViewHolder.discountIndicator = (ImageView) Utils.castView(Utils.findRequiredView(view, R.id.discount_indicator, "field 'discountIndicator'"), R.id.discount_indicator, "field 'discountIndicator'", ImageView.class);
    }
}
