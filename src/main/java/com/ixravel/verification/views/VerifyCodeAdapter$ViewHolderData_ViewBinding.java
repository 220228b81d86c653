/*
 * Assigns the holder's otp field from the item view, throwing through Butter Knife's required
 * lookup if that id is absent or not an EditText. unbind leaves the field set.
 */
package com.ixravel.verification.views;

import com.ixravel.R;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class VerifyCodeAdapter$ViewHolderData_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public VerifyCodeAdapter$ViewHolderData_ViewBinding(VerifyCodeAdapter$ViewHolderData target, View source) {
    target.otp = Utils.findRequiredViewAsType(source,
        R.id.otp, "field 'otp'", EditText.class);
  }
}
