package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import binding.ViewFinder;

/**
 * Attaches a single cell's text field to its holder; unbinding releases nothing.
 */
public class VerifyCodeAdapter$ViewHolderData_ViewBinding implements Unbinder {
  @Override
  public void unbind() {
  }

  public VerifyCodeAdapter$ViewHolderData_ViewBinding(VerifyCodeAdapter$ViewHolderData target, View source) {
    // Each cell layout must contain an EditText with the otp id, or the lookup fails.
    target.otp = ViewFinder.findRequiredViewAsType(source,
        R.id.otp, "field 'otp'", EditText.class);
  }
}
