/*
 * Rewrites a phone field's text into Western digits each time it changes, for three hosts chosen
 * by screenIndex. The dialog-fragment host also validates the number on every change and enables
 * or greys out its submit button to match. The watcher detaches itself around its own setText so
 * the rewrite does not call afterTextChanged again.
 */
package com.ixravel.auth.views;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import app.core.AppPreferences;
import app.core.AppUtils;

public final class PhoneNumberTextWatcher
implements TextWatcher {
   /**
    * Mapping differs from DoneActionListener: 0 ForgotPasswordDialogFragment, 1 GuestActivity, any
    * other value SignUpActivity, which passes 2.
    */
   public final int screenIndex;
   public final Object host;

   public PhoneNumberTextWatcher(Object host, int screenIndex) {
      this.screenIndex = screenIndex;
      this.host = host;
   }

   @Override
   public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	      // beforeTextChanged and onTextChanged do nothing for any index; all the work happens
	      // after the edit is applied.
	      switch (this.screenIndex) {
	         case 1: {
	            return;
	         }
	         case 0: {
	            return;
	         }
	      }
	   }

	   @Override
	   public final void onTextChanged(CharSequence s, int start, int before, int count) {
	      switch (this.screenIndex) {
	         case 0: {
	            return;
	         }
	         case 1: {
	            return;
	         }
	      }
	   }

	   @Override
	   public final void afterTextChanged(Editable editable) {
		      switch (this.screenIndex) {
		         case 0: {
		            ForgotPasswordDialogFragment fragment = (ForgotPasswordDialogFragment)this.host;
		            // setText would fire this watcher again and recurse without end, so the
		            // watcher is removed first and re-added only after the text and cursor are
		            // set.
		            fragment.phoneNumber.removeTextChangedListener(this);
		            fragment.phoneNumber.setText(
		                    AppUtils.toWesternDigits(fragment.phoneNumber.getText().toString()));
		            // Puts the cursor at the end, using the length of the edited text that was
		            // passed in.
		            fragment.phoneNumber.setSelection(editable.length());
		            fragment.phoneNumber.addTextChangedListener(this);

		            // Plus signs are stripped; a field left empty by this counts as invalid
		            // without consulting the country check.
		            String phone = fragment.phoneNumber.getText().toString()
		                    .trim().replace("+", "");
		            boolean invalid = phone.isEmpty();
		            if (!invalid) {
		               // Builds the full number as dial code without '+' followed by the typed
		               // digits, e.g. dialCode "+44" and phone "7700" give "447700" before
		               // normalizing; it is then checked against the country at selectedIndex.
		               String fullPhone = AppUtils.normalizePhoneDigits(
		                       fragment.dialCode.replace("+", "") + phone.trim());
		               invalid = !AppUtils.isValidPhoneForCountry(
		                       fragment.selectedIndex, fullPhone);
		            }
		            // Invalid input greys the submit button to #C2C2C2 and disables it, so submit
		            // can only be clicked while the number passes the check.
		            if (invalid) {
		               AppPreferences.getInstance().translateOrDefault(
		                       "phone_number_invalid",
		                       "The phone number you entered is invalid");
		               fragment.submit.setBackgroundColor(Color.parseColor("#C2C2C2"));
		               fragment.submit.setEnabled(false);
		            } else {
		               // Valid input restores the app's primary color from preferences and
		               // re-enables the button.
		               fragment.submit.setBackgroundColor(
		                       Color.parseColor(AppPreferences.getInstance().getPrimaryColor()));
		               fragment.submit.setEnabled(true);
		            }
		            return;
		         }
		         case 1: {
		            GuestActivity activity = (GuestActivity)this.host;
		            activity.phoneNumber.removeTextChangedListener(this);
		            activity.phoneNumber.setText(AppUtils.toWesternDigits(activity.phoneNumber.getText().toString()));
		            activity.phoneNumber.setSelection(editable.length());
		            activity.phoneNumber.addTextChangedListener(this);
		            return;
		         }
		         // Reached for index 2 from SignUpActivity: only digit conversion, with no
		         // validation and no button state change.
		         default: {
		            SignUpActivity activity = (SignUpActivity)this.host;
		            activity.phoneNumber.removeTextChangedListener(this);
		            activity.phoneNumber.setText(AppUtils.toWesternDigits(activity.phoneNumber.getText().toString()));
		            activity.phoneNumber.setSelection(editable.length());
		            activity.phoneNumber.addTextChangedListener(this);
		            return;
		         }
		      }
		   }
}
