/*
 * Binds every view field of CodeDialogFragment by looking up its id inside the source view and
 * casting the result to the field's declared type. The first field uses findRequiredViewAsType,
 * and the rest call findRequiredView and then castView, which together do the same work. A missing
 * id or a view of another class makes ButterKnife's Utils throw, with the quoted field description
 * in the message, so the layout must contain every id with a matching class. All binding happens
 * in the constructor, and fields are assigned in the order listed.
 */
package com.ixravel.verification.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.ixravel.R;

public class CodeDialogFragment_ViewBinding implements Unbinder {
  /**
   * source is the root view returned from inflation, so ids are searched only inside that tree. If
   * a lookup fails partway through, the earlier fields stay set and the later ones are left
   * untouched.
   */
  public CodeDialogFragment_ViewBinding(CodeDialogFragment target, View source) {
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // The id is passed twice: once to find the view, and once for the error text if the cast
    // fails.
    target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
    target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
    target.codeContainer = Utils.castView(Utils.findRequiredView(source, R.id.codeContainer, "field 'codeContainer'"), R.id.codeContainer, "field 'codeContainer'", CardView.class);
    target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.codeError = Utils.castView(Utils.findRequiredView(source, R.id.codeError, "field 'codeError'"), R.id.codeError, "field 'codeError'", TextView.class);
    target.countMessage = Utils.castView(Utils.findRequiredView(source, R.id.countMessage, "field 'countMessage'"), R.id.countMessage, "field 'countMessage'", TextView.class);
    target.count = Utils.castView(Utils.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'", TextView.class);
    target.resendMessage = Utils.castView(Utils.findRequiredView(source, R.id.resendMessage, "field 'resendMessage'"), R.id.resendMessage, "field 'resendMessage'", TextView.class);
    target.resend = Utils.castView(Utils.findRequiredView(source, R.id.resend, "field 'resend'"), R.id.resend, "field 'resend'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", TextView.class);
    target.code = Utils.castView(Utils.findRequiredView(source, R.id.code, "field 'code'"), R.id.code, "field 'code'", EditText.class);
    target.back = Utils.castView(Utils.findRequiredView(source, R.id.back, "field 'back'"), R.id.back, "field 'back'", Button.class);
    target.sendConfirm = Utils.castView(Utils.findRequiredView(source, R.id.sendConfirm, "field 'sendConfirm'"), R.id.sendConfirm, "field 'sendConfirm'", Button.class);
    target.countContainer = Utils.castView(Utils.findRequiredView(source, R.id.countContainer, "field 'countContainer'"), R.id.countContainer, "field 'countContainer'", LinearLayout.class);
    target.resendContainer = Utils.castView(Utils.findRequiredView(source, R.id.resendContainer, "field 'resendContainer'"), R.id.resendContainer, "field 'resendContainer'", LinearLayout.class);
    target.label = Utils.castView(Utils.findRequiredView(source, R.id.label, "field 'label'"), R.id.label, "field 'label'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
