/*
 * Fills the three view fields of OnboardingActivity by id from the content view. Each lookup is
 * required, so a missing id or a view of another type fails at bind time, naming the field. The
 * fields are package-private so this class can assign them directly.
 */
package com.ixravel.onboarding.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import com.ixravel.R;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public class OnboardingActivity_ViewBinding implements Unbinder {

    public OnboardingActivity_ViewBinding(OnboardingActivity activity, View view) {
        // The pager is found and type-checked in one call; the button and the indicator are found
        // first and then cast.
        activity.viewPager = Utils.findRequiredViewAsType(view, 2131364097, "field 'viewPager'", ViewPager2.class);
        activity.proceed = Utils.castView(Utils.findRequiredView(view, 2131363461, "field 'proceed'"), 2131363461, "field 'proceed'", Button.class);
        activity.dotsIndicator = Utils.castView(Utils.findRequiredView(view, 2131362497, "field 'dotsIndicator'"), 2131362497, "field 'dotsIndicator'", DotsIndicator.class);
    }

    // The views are released with the screen; nothing is held here.
    @Override
    public void unbind() {
    }
}
