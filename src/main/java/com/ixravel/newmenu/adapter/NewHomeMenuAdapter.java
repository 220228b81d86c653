/*
 * Shows menu categories as tiles with an image and a localized name, and opens a category when its
 * tile is tapped. The categories, context and categoryListener fields must be set before the
 * RecyclerView asks for items. No constructor fills them, and getItemCount reads categories
 * directly.
 */
package com.ixravel.newmenu.adapter;

import ui.ViewUtils;

import listeners.CategoryListener;

import handlers.ClickHandler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.MenuCategory;


import java.util.ArrayList;


import app.core.AppHelper;
import app.core.AppUtils;

public final class NewHomeMenuAdapter extends RecyclerView.Adapter {
    public ArrayList categories;
    public Context context;
    public CategoryListener categoryListener;

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewHomeMenuAdapter$ViewHolderData myHolder = (NewHomeMenuAdapter$ViewHolderData) holder;

        MenuCategory mCategory = (MenuCategory) categories.get(position);

        String imageUrl = mCategory.getImage();
        String menuImage;
        // Several inputs fall back to the fixed default image: a null image, the text "null" in
        // any case, an empty string, or any URL naming default-image.png. Only other URLs are
        // converted to thumbnail CDN form.
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("null") && !imageUrl.isEmpty() && !imageUrl.toLowerCase().contains("default-image.png")) {
            menuImage = AppUtils.toThumbnailCdnUrl(imageUrl);
        } else {
            menuImage = "https://cdn.getsolo.io/system/default-image.png";
        }

        // render image
        RequestBuilder builder = ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this.context)
                .load(menuImage)
                .skipMemoryCache(false))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC))
                .apply(new com.bumptech.glide.request.RequestOptions());
        // Type 0 makes the listener treat this holder as a category holder when it hides the
        // loader.
        builder.listener(new GlideLoadListener(myHolder, 0));
        builder.into(myHolder.itemImage);

        myHolder.itemName.setText(mCategory.getName(AppHelper.getInstance().getSavedLanguageTag()));

        // categoryListener is cast to NewMenuHomePageFragment only when the tile is tapped, so any
        // other listener type fails then with ClassCastException.
        myHolder.mainItem.setOnClickListener(v -> new app.menu.callbacks.CategoryNavigator((com.ixravel.newmenu.views.NewMenuHomePageFragment) categoryListener, mCategory, 0).run());

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_category_item, parent, false);
        NewHomeMenuAdapter$ViewHolderData viewHolder = new NewHomeMenuAdapter$ViewHolderData(view);
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }
}
