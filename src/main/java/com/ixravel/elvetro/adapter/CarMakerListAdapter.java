/*
 * Shows a list of car makers, each as a clickable button with a logo; the final position is an
 * "Other" entry that shows a translated label instead of an image. Rows are inflated from
 * item_car_maker and bound through ButterKnife. Each bind attaches an ItemClickListener that
 * carries the adapter, the position and the maker. makers and activity are read directly by
 * getItemCount and by image loading, so both must be set before the list is shown.
 */
package com.ixravel.elvetro.adapter;

import com.ixravel.R;
import ui.ViewUtils;

import app.campaigns.ItemClickListener;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.solosdk.api.models.objects.elvetro.CarMaker;


import app.elvetro.ImageLoadListener;

import app.elvetro.ui.ScrollBinding;

import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.core.AppPreferences;

public final class CarMakerListAdapter extends RecyclerView.Adapter {
    public ScrollBinding selectionListener;
    public List makers;
    public FragmentActivity activity;

    @Override
    public final int getItemCount() {
        return this.makers.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CarMakerListAdapter$ViewHolderData holder = (CarMakerListAdapter$ViewHolderData) viewHolder;
        List list = this.makers;
        CarMaker carMaker = (CarMaker) list.get(position);
        // Set again on every bind because holders are recycled across positions; the listener
        // captures this position and its maker.
        holder.itemContainer.setOnClickListener(new ItemClickListener(this, position, carMaker));
        holder.otherLabel.setText(AppPreferences.getInstance().translateOrDefault("other", "Other"));
        // The last entry is the "other" option without an image
        if (position == list.size() - 1) {
            // 0 is VISIBLE and 4 is INVISIBLE, so the logo keeps its space while hidden. Example:
            // with 5 makers only position 4 takes this branch, and its maker's image is never
            // loaded.
            holder.otherLayout.setVisibility(0);
            holder.colorImage.setVisibility(4);
            return;
        }
        String imageUri = carMaker.attributes.imageUri;
        // Shows the logo again, because a recycled holder may have hidden it while it was the last
        // row.
        holder.colorImage.setVisibility(0);
        // A null URI, the literal text "null", an empty URI or any default-image URI all fall back
        // to the same default image.
        if (imageUri == null || imageUri.equalsIgnoreCase("null") || imageUri.isEmpty() || imageUri.toLowerCase().contains("default-image.png")) {
            imageUri = "https://cdn.menu-app.example/system/default-image.png";
        }
        // Loads the image at 80x80 px, centred inside the view, with memory caching kept on and
        // automatic disk caching.
        RequestBuilder request = Glide.with(this.activity).load(imageUri).apply(new RequestOptions().override(80, 80)).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(RequestOptions.centerInsideTransform());
        request.listener(new ImageLoadListener(1));
        request.into(holder.colorImage);
        // 8 is GONE; this hides the "Other" label that a holder recycled from the last row may
        // still show.
        holder.otherLayout.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ViewUtils.inflate(viewGroup, R.layout.item_car_maker, viewGroup, false);
        CarMakerListAdapter$ViewHolderData holder = new CarMakerListAdapter$ViewHolderData(view);
        ButterKnife.bind(holder, view);
        return holder;
    }
}
