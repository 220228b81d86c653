package com.ixravel.payment.views;

import binding.ViewFinder;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;

public class OrderDialogFragment_ViewBinding implements Unbinder {

    public OrderDialogFragment_ViewBinding(OrderDialogFragment fragment, View view) {
        // Both views are required, so the layout must contain these ids with these types.
        fragment.properLabel = (AppCompatTextView) ViewFinder.findRequiredViewAsType(view, 2131363492, "field 'properLabel'", AppCompatTextView.class);
        fragment.animationView = (LottieAnimationView) ViewFinder.castView(ViewFinder.findRequiredView(view, 2131361985, "field 'animationView'"), 2131361985, "field 'animationView'", LottieAnimationView.class);
    }

}
