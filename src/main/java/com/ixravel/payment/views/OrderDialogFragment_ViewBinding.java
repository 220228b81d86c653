/*
 * Fills OrderDialogFragment's label and animation fields from its inflated layout by resource id.
 * ButterKnife.bind in onCreateView runs this constructor, and a missing or wrongly typed view
 * makes it throw.
 */
package com.ixravel.payment.views;

import butterknife.internal.Utils;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

public class OrderDialogFragment_ViewBinding implements Unbinder {
    /**
     * Clears nothing, so the fragment keeps both view references.
     */
    @Override
    public void unbind() {
    }


    public OrderDialogFragment_ViewBinding(OrderDialogFragment fragment, View view) {
        fragment.properLabel = (AppCompatTextView) Utils.findRequiredViewAsType(view, 2131363492, "field 'properLabel'", AppCompatTextView.class);
        fragment.animationView = (LottieAnimationView) Utils.castView(Utils.findRequiredView(view, 2131361985, "field 'animationView'"), 2131361985, "field 'animationView'", LottieAnimationView.class);
    }

}
