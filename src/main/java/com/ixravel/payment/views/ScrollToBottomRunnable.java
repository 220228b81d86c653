/*
 * Smoothly scrolls the activity's NestedScrollView to the height of its first child, bringing its
 * bottom into view. The scroll view must have a child at index 0.
 */
package com.ixravel.payment.views;

import androidx.core.widget.NestedScrollView;

public final class ScrollToBottomRunnable implements Runnable {
    public final PaymentActivity activity;

    public ScrollToBottomRunnable(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public final void run() {
        NestedScrollView nestedScrollView = this.activity.mainNest;
        nestedScrollView.smoothScrollTo(0, nestedScrollView.getChildAt(0).getHeight());
    }
}
