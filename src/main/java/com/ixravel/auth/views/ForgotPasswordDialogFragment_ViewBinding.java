/*
 * Looks up the phone reset dialog's views by id in the inflated layout and stores them in
 * ForgotPasswordDialogFragment's package-visible fields. Binding stops with an exception naming
 * the field if a view is missing or of another type, so the layout must keep every id listed here.
 */
package com.ixravel.auth.views;

import com.ixravel.R;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ForgotPasswordDialogFragment_ViewBinding implements Unbinder {
   public ForgotPasswordDialogFragment_ViewBinding(ForgotPasswordDialogFragment target, View source) {
      // findRequiredViewAsType does the lookup and the cast in one call; the other fields do the
      // same in two steps, findRequiredView then castView.
      target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
      target.content = Utils.castView(Utils.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'", ConstraintLayout.class);
      // This is the container that showPasswordError hides. The error and success labels below are
      // the texts that showPasswordError and setupTranslations fill.
      target.phoneNumberSuccessContainer = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_success_container, "field 'phoneNumberSuccessContainer'"), R.id.phone_number_success_container, "field 'phoneNumberSuccessContainer'", ConstraintLayout.class);
      target.card = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'card'"), R.id.card, "field 'card'", CardView.class);
      target.close = Utils.castView(Utils.findRequiredView(source, R.id.close, "field 'close'"), R.id.close, "field 'close'", ImageButton.class);
      target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
      target.subtitle = Utils.castView(Utils.findRequiredView(source, R.id.subtitle, "field 'subtitle'"), R.id.subtitle, "field 'subtitle'", TextView.class);
      target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
      target.phoneNumberSuccess = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_success, "field 'phoneNumberSuccess'"), R.id.phone_number_success, "field 'phoneNumberSuccess'", TextView.class);
      // Must be a Spinner, because the fragment sets an adapter and an item-selected listener on
      // it.
      target.phoneNumberPrefix = Utils.castView(Utils.findRequiredView(source, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", Spinner.class);
      target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
      // Bound as a plain Button, while the activity binds the same id as a MaterialButton, so each
      // layout must hold its own type.
      target.submit = Utils.castView(Utils.findRequiredView(source, R.id.submit, "field 'submit'"), R.id.submit, "field 'submit'", Button.class);
   }

   /**
    * Unbinding leaves all fields set.
    */
   @Override
   public void unbind() {
   }
}
