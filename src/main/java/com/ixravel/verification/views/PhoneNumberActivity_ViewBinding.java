package com.ixravel.verification.views;

import C0.c_2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {
  public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
    // Fills the bound views of the phone screen. The back button uses the direct lookup helper.
    target.back = c_2.c(source, R.id.back, "field 'back'", ImageButton.class);
    target.title = c_2.a(c_2.b(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
    target.enter = c_2.a(c_2.b(source, R.id.enter, "field 'enter'"), R.id.enter, "field 'enter'", TextView.class);
    target.phoneNumberError = c_2.a(c_2.b(source, R.id.phoneNumberError, "field 'phoneNumberError'"), R.id.phoneNumberError, "field 'phoneNumberError'", TextView.class);
    target.send = c_2.a(c_2.b(source, R.id.send, "field 'send'"), R.id.send, "field 'send'", TextView.class);
    target.phoneNumber = c_2.a(c_2.b(source, R.id.phoneNumber, "field 'phoneNumber'"), R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.verify = c_2.a(c_2.b(source, R.id.verify, "field 'verify'"), R.id.verify, "field 'verify'", MaterialButton.class);
  }

  @Override
  public void unbind() {
  }
}
