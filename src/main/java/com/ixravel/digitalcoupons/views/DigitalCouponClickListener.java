/*
 * Opens a coupon's own page when its card in the coupon list is tapped. The card's campaign is
 * serialized with Gson and put in a Bundle under "digital_coupon". The Bundle is passed to the
 * list-to-coupon navigation action, and DigitalCouponFragment parses it back there.
 */
package com.ixravel.digitalcoupons.views;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.Gson;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.Campaign;

/**
 * A tap on a coupon card of the list: the coupon's own page opens (nav_digital_coupon) with the
 * campaign as JSON under "digital_coupon".
 */
public final class DigitalCouponClickListener implements View.OnClickListener {
    public final DigitalCouponViewHolder holder;
    public final Campaign campaign;

    public DigitalCouponClickListener(DigitalCouponViewHolder holder, Campaign campaign) {
        this.holder = holder;
        this.campaign = campaign;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        args.putString("digital_coupon", new Gson().toJson(campaign));
        // findFragment climbs from the tapped view to the fragment that owns it, and the
        // assignment casts it, so the card has to sit inside a DigitalCouponsFragment.
        DigitalCouponsFragment fragment = FragmentManager.findFragment(view);
        NavHostFragment.findNavController(fragment).navigate(R.id.action_digital_coupons_to_coupon, args);
    }
}
