/*
 * Butter Knife binding that ButterKnife.bind creates by class name in onCreateView. It fills every
 * @BindView field of the fragment from the inflated layout. Each lookup passes a description such
 * as "field 'close'" that Butter Knife puts in the exception thrown when the id is missing or the
 * view has the wrong type. The lookups do not depend on one another, so their order has no effect.
 * The fragment's setup code relies on these fields being set before it runs.
 */
package com.ixravel.verification.views;

import com.ixravel.R;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VerifyCodeDialogFragment_ViewBinding implements Unbinder {
  /**
   * findRequiredViewAsType, used for close, does the lookup and the cast in one call. The other
   * fields use findRequiredView followed by castView, which has the same effect.
   */
  public VerifyCodeDialogFragment_ViewBinding(VerifyCodeDialogFragment target, View source) {
    target.close = Utils.findRequiredViewAsType(source,
        R.id.close, "field 'close'", ImageView.class);
    target.title = Utils.castView(Utils.findRequiredView(source,
        R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.card = Utils.castView(Utils.findRequiredView(source,
        R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    target.container = Utils.castView(Utils.findRequiredView(source,
        R.id.container, "field 'container'"), R.id.container, "field 'container'", ConstraintLayout.class);
    target.content = Utils.castView(Utils.findRequiredView(source,
        R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    target.codeError = Utils.castView(Utils.findRequiredView(source,
        R.id.codeError, "field 'codeError'"), R.id.codeError, "field 'codeError'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source,
        R.id.countMessage, "field 'countMessage'"), R.id.countMessage, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source,
        R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source,
        R.id.countContainer, "field 'countContainer'"), R.id.countContainer, "field 'countContainer'", LinearLayout.class);
    target.resendContainer = Utils.castView(Utils.findRequiredView(source,
        R.id.resendContainer, "field 'resendContainer'"), R.id.resendContainer, "field 'resendContainer'", LinearLayout.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source,
        R.id.resendMessage, "field 'resendMessage'"), R.id.resendMessage, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source,
        R.id.resend, "field 'resend'"), R.id.resend, "field 'resend'", TextView.class);
    target.cancel = Utils.castView(Utils.findRequiredView(source,
        R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'", TextView.class);
    target.confirm = Utils.castView(Utils.findRequiredView(source,
        R.id.confirm, "field 'confirm'"), R.id.confirm, "field 'confirm'", TextView.class);
    target.otpList = Utils.castView(Utils.findRequiredView(source,
        R.id.otpList, "field 'otpList'"), R.id.otpList, "field 'otpList'", RecyclerView.class);
    // spaceTwo and spaceOne are declared as plain View, so no cast step is needed.
    target.spaceTwo = Utils.findRequiredView(source,
        R.id.spaceTwo, "field 'spaceTwo'");
    target.spaceOne = Utils.findRequiredView(source,
        R.id.spaceOne, "field 'spaceOne'");
    target.phoneNumberContainer = Utils.castView(Utils.findRequiredView(source,
        R.id.phoneNumberContainer, "field 'phoneNumberContainer'"), R.id.phoneNumberContainer, "field 'phoneNumberContainer'", ConstraintLayout.class);
    target.otpListLayout = Utils.castView(Utils.findRequiredView(source,
        R.id.otpListLayout, "field 'otpListLayout'"), R.id.otpListLayout, "field 'otpListLayout'", ConstraintLayout.class);
    target.label = Utils.castView(Utils.findRequiredView(source,
        R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
    target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source,
        R.id.phoneNumberPrefix, "field 'phoneNumberPrefix'"), R.id.phoneNumberPrefix, "field 'phoneNumberPrefix'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source,
        R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.sendCode = Utils.castView(Utils.findRequiredView(source,
        R.id.sendCode, "field 'sendCode'"), R.id.sendCode, "field 'sendCode'", TextView.class);
    target.buttonsContainer = Utils.castView(Utils.findRequiredView(source,
        R.id.buttonsContainer, "field 'buttonsContainer'"), R.id.buttonsContainer, "field 'buttonsContainer'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
  }
}
