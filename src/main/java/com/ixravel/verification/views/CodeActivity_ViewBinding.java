/*
 * Fills CodeActivity's view fields from a source view; ButterKnife.bind(activity) finds this class
 * and calls its (target, source) constructor. Each field's id is looked up and the view cast to
 * the field's type, and findRequiredView throws IllegalStateException when an id is absent, naming
 * the quoted field. castView likewise throws when the view found has a different type.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;

import butterknife.internal.Utils;

public class CodeActivity_ViewBinding implements Unbinder {
  /**
   * Assigns all twelve package-private fields, so this class has to stay in CodeActivity's
   * package.
   */
  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    // findRequiredViewAsType does the lookup and the cast in one call, unlike the two-step
    // castView(findRequiredView(...)) pattern on the lines below.
    target.back = Utils.findRequiredViewAsType(source, 2131362014, "field 'back'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, 2131363894, "field 'title'"), 2131363894, "field 'title'", TextView.class);
    target.enter = Utils.castView(Utils.findRequiredView(source, 2131362583, "field 'enter'"), 2131362583, "field 'enter'", TextView.class);
    target.sent = Utils.castView(Utils.findRequiredView(source, 2131363662, "field 'sent'"), 2131363662, "field 'sent'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, 2131363380, "field 'phoneNumber'"), 2131363380, "field 'phoneNumber'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, 2131362351, "field 'countMessage'"), 2131362351, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, 2131362349, "field 'count'"), 2131362349, "field 'count'", TextView.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, 2131363547, "field 'resendMessage'"), 2131363547, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, 2131363545, "field 'resend'"), 2131363545, "field 'resend'", TextView.class);
    target.code = Utils.castView(Utils.findRequiredView(source, 2131362273, "field 'code'"), 2131362273, "field 'code'", OtpView.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source, 2131362350, "field 'countContainer'"), 2131362350, "field 'countContainer'", LinearLayout.class);
    // A missing or mistyped view stops binding at its line, which leaves the fields after it
    // unset.
    target.verify = Utils.castView(Utils.findRequiredView(source, 2131364079, "field 'verify'"), 2131364079, "field 'verify'", MaterialButton.class);
  }

    /**
     * Empty, so unbinding keeps every field pointing at its view.
     */
    @Override
    public void unbind() {
    }
}
