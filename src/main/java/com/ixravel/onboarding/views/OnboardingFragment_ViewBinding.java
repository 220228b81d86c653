package com.ixravel.onboarding.views;

import C0.c_2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

/**
 * Binds the onboarding page views. The dynamic container is looked up directly, while the rest are
 * found and then cast.
 */
public class OnboardingFragment_ViewBinding implements Unbinder {

    public OnboardingFragment_ViewBinding(OnboardingFragment fragment, View view) {
        fragment.dynamic_image_container = c_2.c(view, 2131362531, "field 'dynamic_image_container'", ConstraintLayout.class);
        fragment.image = c_2.a(c_2.b(view, 2131362774, "field 'image'"), 2131362774, "field 'image'", ImageView.class);
        fragment.dynamicImageHeader = c_2.a(c_2.b(view, 2131362533, "field 'dynamicImageHeader'"), 2131362533, "field 'dynamicImageHeader'", ImageView.class);
        fragment.dynamicImageContent = c_2.a(c_2.b(view, 2131362532, "field 'dynamicImageContent'"), 2131362532, "field 'dynamicImageContent'", ImageView.class);
        fragment.title = c_2.a(c_2.b(view, 2131363894, "field 'title'"), 2131363894, "field 'title'", TextView.class);
        fragment.subtitle = c_2.a(c_2.b(view, 2131363810, "field 'subtitle'"), 2131363810, "field 'subtitle'", TextView.class);
    }
}
