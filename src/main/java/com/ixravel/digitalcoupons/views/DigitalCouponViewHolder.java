/*
 * Binds one Campaign to a RecyclerView row. The card gets a transition name from the campaign id,
 * the container and the avail button get click listeners carrying the campaign, and the image is
 * either loaded with Glide or cleared. The view fields are filled by
 * DigitalCouponViewHolder_ViewBinding, so bindCampaign and setupTranslations must run only after
 * that binding.
 */
package com.ixravel.digitalcoupons.views;

import util.ViewUtils;

import app.cart.ui.CouponCardClickHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.drawable.Drawable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.Campaign;


import app.elvetro.ImageLoadListener;

import java.util.ArrayList;


import app.coupon.CouponView;

import app.loyalty.ClickDispatcher;

/**
 * Item view for a single digital coupon; most of its screen callbacks are intentionally empty here.
 */
public class DigitalCouponViewHolder extends RecyclerView.ViewHolder {

    /**
     * Null until DigitalCouponViewHolder_ViewBinding assigns it from the item view.
     */
    @BindView(R.id.card)
    MaterialCardView card;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.avail)
    MaterialButton avail;

    @BindView(R.id.container)
    LinearLayout container;

    public CouponCardClickHandler clickHandler;

    public DigitalCouponViewHolder(View itemView) {
        super(itemView);
    }

    public final void showList(ArrayList arrayList) {

    }

    public final void setPresenter(Object presenter) {

    }

    public final void setupViews() {

    }

    public final void setupTranslations() {

      ViewUtils.setTranslatedText("avail_now_caps", "AVAIL NOW", avail);

    }

    public final void showDate(String startDate, boolean isVoucher) {

    }

    public final void showEmpty() {

    }

    public final void setupFonts() {

    }



    public final void bindCampaign(Campaign c) {

        card.setTransitionName(c.getId());

        // New listeners are set on every bind, replacing those of the campaign a recycled holder
        // showed before.
        container.setOnClickListener(new DigitalCouponClickListener(this, c));

        // getAttributes() must not return null here; if it does, binding throws after the card and
        // container are already updated.
        String url = c.getAttributes().getImageUri();

        // Loading is skipped for a null, empty or literal "null" url, or the default image; a
        // recycled holder then has its previous image cleared.
        if (url != null && !url.equalsIgnoreCase("null") && !url.isEmpty() && !url.toLowerCase().contains("default-image.png")) {
            // Memory caching stays on, and Glide picks the disk cache strategy for each source.
            RequestBuilder<Drawable> request = Glide.with(itemView.getContext()).load(url).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
            request.listener(new ImageLoadListener(6));
            request.into(image);

        } else {
            Glide.with(itemView.getContext()).clear(image);
        }

        avail.setOnClickListener(new ClickDispatcher(11, this, c));

    }



}
