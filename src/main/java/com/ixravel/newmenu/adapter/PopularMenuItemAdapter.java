/*
 * Shows popular menu items as cards with an image, name, current price, an optional struck-through
 * list price and a favorite control. It wires the card, add-to-bag and favorite taps to the
 * MenuPresenter. The items, activity, menuHelper and showFavorites fields must be set before the
 * RecyclerView binds rows. The two click-listener classes read activity, menuHelper and
 * showFavorites back through the adapter reference they hold. Because holders are recycled, every
 * bind sets each visibility, icon and listener in all branches.
 */
package com.ixravel.newmenu.adapter;

import ui.ViewUtils;

import handlers.ClickHandler;

import app.menu.MenuPresenter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.R;
import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.MenuItem;


import java.util.List;


import app.core.AppPreferences;
import app.core.AppUtils;

public final class PopularMenuItemAdapter extends RecyclerView.Adapter {

    public List items;
    public MainActivity activity;

    public MenuPresenter menuHelper;

    /**
     * When false, the favorite card is hidden and every icon gets the non-favorite look. A
     * favorite tap then goes to sign-in instead of toggling, provided the item's category is
     * found.
     */
    public boolean showFavorites;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PopularMenuItemAdapter$ViewHolderData myHolder = (PopularMenuItemAdapter$ViewHolderData) holder;
        MenuItem item = (MenuItem) items.get(position);

        // The lambda captures this bind's item, so a recycled card opens the item it currently
        // shows.
        myHolder.container.setOnClickListener(v -> menuHelper.showItemDetails(null, item));

        String imageUrl;
        String image = item.getAttributes().getImage();
        if (image != null && !image.equalsIgnoreCase("null") && !image.isEmpty() && !image.toLowerCase().contains("default-image.png")) {
            imageUrl = AppUtils.toThumbnailCdnUrl(image);
        } else {
            imageUrl = "https://cdn.getsolo.io/system/default-image.png";
        }

        // The list price decides whether the old price shows. For example, 12.5 shows a
        // struck-through old price formatted from item.getListPrice(), while 0 or a negative value
        // hides it.
        double price = item.getAttributes().getListPrice();

        // a positive list price is shown struck through as the old price
        if (price > 0) {
            SpannedString spannedStringPrice = new SpannedString(AppUtils.formatPriceSpanned(item.getListPrice()));
            SpannableString content = new SpannableString(spannedStringPrice);
            // The strikethrough covers the whole formatted text, from index 0 to its length.
            content.setSpan(new StrikethroughSpan(), 0, spannedStringPrice.length(), 0);

            myHolder.oldPrice.setText(content);
            myHolder.oldPrice.setVisibility(View.VISIBLE);
        } else {
            myHolder.oldPrice.setVisibility(View.GONE);
        }

        RequestBuilder builder = ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(activity)
                .load(imageUrl)
                .skipMemoryCache(false))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                .apply(new com.bumptech.glide.request.RequestOptions());
        builder.listener(new GlideLoadListener(myHolder, 1));
        builder.into(myHolder.image);

        // price is reused for the store-language price. This must happen before the add-to-bag
        // listener is built, since that listener captures the value passed to it.
        price = item.getAttributes().getPrice(AppPreferences.getStoreLanguageCode());

        myHolder.price.setText(AppUtils.formatPriceSpanned(price));
        myHolder.addToBag.setOnClickListener(new AddToBagClickListener(this, myHolder, item, price));

        myHolder.name.setText(item.getAttributes().getName());

        // Combo items never show the favorite card, even when favorites are on.
        myHolder.favoriteCard.setVisibility(showFavorites && !item.isCombo ? View.VISIBLE : View.GONE);

        if (showFavorites) {
            java.util.Collection favorites = AppPreferences.getInstance().getFavorites();
            String id = item.getId();
            if (favorites.contains(id)) {
                myHolder.favoriteIcon.setImageResource(R.drawable.img_01ed);
                myHolder.favoriteIcon.setColorFilter(Color.parseColor("#F22424"));
            } else {
                myHolder.favoriteIcon.setImageResource(R.drawable.img_01ee);
                myHolder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
            }
        } else {
            // A recycled holder may still carry another item's favorite icon, so this branch
            // resets it.
            myHolder.favoriteIcon.setImageResource(R.drawable.img_01ee);
            myHolder.favoriteIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        }


        myHolder.favoriteContainer.setOnClickListener(new FavoriteClickListener(this, item, myHolder));

        myHolder.menuItemBottomButtons.setVisibility(View.VISIBLE);
        myHolder.container.setStrokeWidth(1);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.popular_item, parent, false);
        PopularMenuItemAdapter$ViewHolderData viewHolder = new PopularMenuItemAdapter$ViewHolderData(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }
}
