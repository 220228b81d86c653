/*
 * Looks up the forgot-password activity's views by id in a source view and stores them in its
 * package-visible fields, one per @BindView. Each lookup throws with the given field description
 * if the view is missing or of another type.
 */
package com.ixravel.auth.views;

import com.ixravel.R;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import butterknife.internal.Utils;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
   public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
      // back_button must be an ImageButton in this layout.
      target.back = (ImageButton) Utils.findRequiredViewAsType(source, R.id.back_button, "field 'back'", ImageButton.class);
      target.message = Utils.castView(Utils.findRequiredView(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
      target.emailError = Utils.castView(Utils.findRequiredView(source, R.id.email_error, "field 'emailError'"), R.id.email_error, "field 'emailError'", TextView.class);
      target.email = Utils.castView(Utils.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", TextInputEditText.class);
      target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", MaterialButton.class);
   }

   /**
    * Unbinding leaves every field set.
    */
   @Override
   public void unbind() {
   }
}
