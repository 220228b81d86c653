/*
 * Fills the six view fields of OnboardingFragment by id from the page layout. Each lookup is
 * required, so a missing id or a view of another type fails at bind time with the quoted field
 * name. onViewCreated depends on these fields being set before setupViews runs.
 */
package com.ixravel.onboarding.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import com.ixravel.R;

public class OnboardingFragment_ViewBinding implements Unbinder {

    public OnboardingFragment_ViewBinding(OnboardingFragment fragment, View view) {
        // The container is found and type-checked in one call; each image and text field is found
        // first and then cast, with the same failure for a missing or mistyped view.
        fragment.dynamic_image_container = Utils.findRequiredViewAsType(view, 2131362531, "field 'dynamic_image_container'", ConstraintLayout.class);
        fragment.image = Utils.castView(Utils.findRequiredView(view, 2131362774, "field 'image'"), 2131362774, "field 'image'", ImageView.class);
        fragment.dynamicImageHeader = Utils.castView(Utils.findRequiredView(view, 2131362533, "field 'dynamicImageHeader'"), 2131362533, "field 'dynamicImageHeader'", ImageView.class);
        fragment.dynamicImageContent = Utils.castView(Utils.findRequiredView(view, 2131362532, "field 'dynamicImageContent'"), 2131362532, "field 'dynamicImageContent'", ImageView.class);
        fragment.title = Utils.castView(Utils.findRequiredView(view, 2131363894, "field 'title'"), 2131363894, "field 'title'", TextView.class);
        fragment.subtitle = Utils.castView(Utils.findRequiredView(view, 2131363810, "field 'subtitle'"), 2131363810, "field 'subtitle'", TextView.class);
    }

    // The views are released with the screen; nothing is held here.
    @Override
    public void unbind() {
    }
}
