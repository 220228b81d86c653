/*
 * Holds three view references given to the constructor and finds or inflates nothing itself, so
 * callers must pass views they have already found.
 */
package app.coupons;

import android.view.View;

/**
 * Views of a digital coupon's image area: the group that holds the coupon's details and the image.
 */
public final class FragmentDigitalCouponBinding {
    public final View root;
    public final View group;
    public final View imageView;

    public FragmentDigitalCouponBinding(View root, View group, View imageView) {
        this.root = root;
        this.group = group;
        this.imageView = imageView;
    }
}
