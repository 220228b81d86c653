package com.ixravel.auth.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import binding.ViewFinder;

/**
 * Binds the guest screen's views by ID, giving each field name for failure messages.
 */
public class GuestActivity_ViewBinding implements Unbinder {
   public GuestActivity_ViewBinding(GuestActivity target, View source) {
      // Here back is a Button looked up by back_button, unlike the ImageButton used on the
      // forgot-password screen.
      target.back = (Button) ViewFinder.findViewAsType(source, R.id.back_button, "field 'back'", Button.class);
      target.guest = ViewFinder.castView(ViewFinder.findView(source, R.id.guest, "field 'guest'"), R.id.guest, "field 'guest'", Button.class);
      target.google = ViewFinder.castView(ViewFinder.findView(source, R.id.google, "field 'google'"), R.id.google, "field 'google'", Button.class);
      // The title is looked up by a raw numeric ID rather than an R.id name, so it does not follow
      // resource renames.
      target.title = ViewFinder.castView(ViewFinder.findView(source, 2131363977, "field 'title'"), 2131363977, "field 'title'", TextView.class);
      target.firstNameLabel = ViewFinder.castView(ViewFinder.findView(source, R.id.first_name_label, "field 'firstNameLabel'"), R.id.first_name_label, "field 'firstNameLabel'", TextView.class);
      target.firstNameError = ViewFinder.castView(ViewFinder.findView(source, R.id.first_name_error, "field 'firstNameError'"), R.id.first_name_error, "field 'firstNameError'", TextView.class);
      target.phoneNumberLabel = ViewFinder.castView(ViewFinder.findView(source, R.id.phone_number_label, "field 'phoneNumberLabel'"), R.id.phone_number_label, "field 'phoneNumberLabel'", TextView.class);
      target.phoneNumberPrefix = ViewFinder.castView(ViewFinder.findView(source, R.id.phone_number_prefix, "field 'phoneNumberPrefix'"), R.id.phone_number_prefix, "field 'phoneNumberPrefix'", Spinner.class);
      target.phoneNumberError = ViewFinder.castView(ViewFinder.findView(source, R.id.phone_number_error, "field 'phoneNumberError'"), R.id.phone_number_error, "field 'phoneNumberError'", TextView.class);
      target.or = ViewFinder.castView(ViewFinder.findView(source, R.id.or, "field 'or'"), R.id.or, "field 'or'", TextView.class);
      target.firstNameContainer = ViewFinder.castView(ViewFinder.findView(source, R.id.first_name_container, "field 'firstNameContainer'"), R.id.first_name_container, "field 'firstNameContainer'", CardView.class);
      target.phoneNumberContainer = ViewFinder.castView(ViewFinder.findView(source, R.id.phone_number_container, "field 'phoneNumberContainer'"), R.id.phone_number_container, "field 'phoneNumberContainer'", CardView.class);
      target.firstName = ViewFinder.castView(ViewFinder.findView(source, R.id.first_name, "field 'firstName'"), R.id.first_name, "field 'firstName'", EditText.class);
      target.phoneNumber = ViewFinder.castView(ViewFinder.findView(source, R.id.phone_number, "field 'phoneNumber'"), R.id.phone_number, "field 'phoneNumber'", EditText.class);
   }
}
