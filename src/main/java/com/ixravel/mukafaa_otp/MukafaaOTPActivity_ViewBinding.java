/*
 * Attaches the activity's layout views to its fields; ButterKnife.bind(this) in MukafaaOTPActivity
 * runs this class. The constructor looks up each id in source and assigns the view to the matching
 * field of the target. findRequiredView throws an IllegalStateException naming the field when an
 * id is absent, and castView does the same when the view has another type. Every field is set in
 * the constructor, so the activity can use them as soon as bind returns.
 */
package com.ixravel.mukafaa_otp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;

import butterknife.internal.Utils;
import com.ixravel.R;

public class MukafaaOTPActivity_ViewBinding implements Unbinder {
    /**
     * Has an empty body, so the views set by the constructor stay referenced by the activity after
     * unbinding.
     */
    @Override
    public void unbind() {
    }

    /**
     * source is the view tree searched for each id; for an activity this is its window's decor
     * view, which holds views only after setContentView.
     */
    public MukafaaOTPActivity_ViewBinding(MukafaaOTPActivity target, View source) {
        // findRequiredViewAsType does the lookup and the type check in one call; each quoted
        // description is used only in the error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", MaterialButton.class);
        target.cart = Utils.castView(Utils.findRequiredView(source, R.id.cart, "field 'cart'"), R.id.cart, "field 'cart'", ConstraintLayout.class);
        target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        target.otpLabel = Utils.castView(Utils.findRequiredView(source, R.id.otp_label, "field 'otpLabel'"), R.id.otp_label, "field 'otpLabel'", TextView.class);
        target.otp = Utils.castView(Utils.findRequiredView(source, R.id.otp, "field 'otp'"), R.id.otp, "field 'otp'", EditText.class);
        target.amountLabel = Utils.castView(Utils.findRequiredView(source, R.id.amount_label, "field 'amountLabel'"), R.id.amount_label, "field 'amountLabel'", TextView.class);
        target.amount = Utils.castView(Utils.findRequiredView(source, R.id.amount, "field 'amount'"), R.id.amount, "field 'amount'", EditText.class);
        target.sarLabel = Utils.castView(Utils.findRequiredView(source, R.id.sar_label, "field 'sarLabel'"), R.id.sar_label, "field 'sarLabel'", TextView.class);
        target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
        target.resendContainer = Utils.castView(Utils.findRequiredView(source, R.id.resend_container, "field 'resendContainer'"), R.id.resend_container, "field 'resendContainer'", LinearLayout.class);
        target.resendMessage = Utils.castView(Utils.findRequiredView(source, R.id.resend_message, "field 'resendMessage'"), R.id.resend_message, "field 'resendMessage'", TextView.class);
        target.resend = Utils.castView(Utils.findRequiredView(source, R.id.resend, "field 'resend'"), R.id.resend, "field 'resend'", TextView.class);
        target.countContainer = Utils.castView(Utils.findRequiredView(source, R.id.count_container, "field 'countContainer'"), R.id.count_container, "field 'countContainer'", LinearLayout.class);
        target.countMessage = Utils.castView(Utils.findRequiredView(source, R.id.count_message, "field 'countMessage'"), R.id.count_message, "field 'countMessage'", TextView.class);
        target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    }

}
