package com.ixravel.digitalcoupons.views;

import helpers.ViewUtils;

import app.cart.ui.CouponCardClickHandler;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.z0_2;

import butterknife.BindView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.i_2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.solosdk.api.models.objects.Campaign;

import imageoptions.ImageRequestOptions;

import app.elvetro.ImageLoadListener;

import java.util.ArrayList;

import imagerequests.ImageLoader;

import app.coupon.CouponView;

import app.loyalty.ClickDispatcher;

/**
 * Item view for a single digital coupon; most CouponView callbacks are intentionally empty here.
 */
public class DigitalCouponViewHolder extends z0_2 implements CouponView {

    @BindView
    MaterialCardView card;

    @BindView
    ImageView image;

    @BindView
    MaterialButton avail;

    @BindView
    LinearLayout container;

    public CouponCardClickHandler clickHandler;

    public DigitalCouponViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void showList(ArrayList arrayList) {

    }

    @Override
    public final void setPresenter(Object presenter) {

    }

    @Override
    public final void setupViews() {

    }

    @Override
    public final void setupTranslations() {

      // Uses "AVAIL NOW" when no translation exists for the key.
      ViewUtils.setTranslatedText("avail_now_caps", "AVAIL NOW", avail);

    }

    @Override
    public final void showDate(String startDate, boolean isVoucher) {

    }

    @Override
    public final void showEmpty() {

    }

    @Override
    public final void setupFonts() {

    }



    public final void bindCampaign(Campaign c) {

        // The campaign id becomes the shared-element transition name, so it should be unique
        // within the list.
        card.setTransitionName(c.getId());

        container.setOnClickListener(new DigitalCouponClickListener(this, c));

        String url = c.getAttributes().getImageUri();

        // Loading is skipped for a null, empty or literal "null" url, or the default image; a
        // recycled holder then keeps whatever image it showed before.
        if (url != null && !url.equalsIgnoreCase("null") && !url.isEmpty() && !url.toLowerCase().contains("default-image.png")) {
            i_2 request = b_2.d(itemView.getContext()).l(url).r(false).e(ImageRequestOptions.DEFAULT).a(ImageLoader.baseOptions());
            request.E(new ImageLoadListener(6));
            request.C(image);

        }

        // The button and the container have separate click handlers, and both get the campaign.
        avail.setOnClickListener(new ClickDispatcher(11, this, c));

    }



}
