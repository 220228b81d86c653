/*
 * Binds the seven view fields of PhoneNumberActivity by looking up each id in the source view and
 * casting it to its declared type. ButterKnife's Utils throws, with the quoted field description,
 * when an id is missing or the view has another class.
 */
package com.ixravel.verification.views;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
    // back is found and cast in one call. The other fields are found first and cast second, with
    // the same failure behaviour.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.enter = Utils.castView(Utils.findRequiredView(source, R.id.enter, "field 'enter'"), R.id.enter, "field 'enter'", TextView.class);
    target.phoneNumberError = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumberError, "field 'phoneNumberError'"), R.id.phoneNumberError, "field 'phoneNumberError'", TextView.class);
    target.send = Utils.castView(Utils.findRequiredView(source, R.id.send, "field 'send'"), R.id.send, "field 'send'", TextView.class);
    target.phoneNumber = Utils.castView(Utils.findRequiredView(source, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.verify = Utils.castView(Utils.findRequiredView(source, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'", MaterialButton.class);
  }

  @Override
  public void unbind() {
  }
}
