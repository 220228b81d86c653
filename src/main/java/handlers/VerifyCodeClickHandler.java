/*
 * Handles clicks in the verify-code dialog. Kinds 0 and 1 pass the fragment's dialog to its
 * onDismiss, and any other kind submits the code. Submission first calls loadDialog and then does
 * nothing further unless hasPhoneNumber is set. Guests send only the phone and the code to
 * verifyGuestCode; others also send the customer id, email and password to verifyCode. Both paths
 * trim the phone and drop "+", trim the code, and pass each through AppUtils.normalizePhoneDigits.
 */
package handlers;

import android.view.View;

import com.ixravel.verification.views.VerifyCodeDialogFragment;

import app.core.AppUtils;

public final class VerifyCodeClickHandler implements View.OnClickListener {
   public final int kind;
   public final VerifyCodeDialogFragment fragment;

   public VerifyCodeClickHandler(VerifyCodeDialogFragment fragment, int kind) {
      this.kind = kind;

      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            VerifyCodeDialogFragment dismissDialog;
            dismissDialog = this.fragment;
            // requireDialog throws IllegalStateException when the fragment has no dialog, where
            // getDialog would return null.
            dismissDialog.onDismiss(dismissDialog.requireDialog());
            break;
         case 1:
            this.fragment.onDismiss(this.fragment.requireDialog());
            break;
         default:
            VerifyCodeDialogFragment verifyDialog;
            (verifyDialog = this.fragment).loadDialog();
            if (verifyDialog.hasPhoneNumber) {
               if (verifyDialog.guestFlag) {
                  // The phone is trimmed and its "+" removed before normalizing, so " +123 "
                  // reaches normalizePhoneDigits as "123".
                  verifyDialog.presenter.verifyGuestCode(AppUtils.normalizePhoneDigits(verifyDialog.fullPhoneNumber.trim().replace("+", "")), AppUtils.normalizePhoneDigits(verifyDialog.getCode().trim()));
                  return;
               }

               verifyDialog.presenter.verifyCode(verifyDialog.customerId, verifyDialog.email, verifyDialog.password, AppUtils.normalizePhoneDigits(verifyDialog.fullPhoneNumber.trim().replace("+", "")), AppUtils.normalizePhoneDigits(verifyDialog.getCode().trim()));
            }
      }

   }
}
