/*
 * Handles the two buttons of the code-entry screen, picking the action by the kind fixed at
 * construction. Kind 0 sends the typed code and phone number to the activity's presenter, either
 * as an account verification or as a guest one. Any other kind opens the phone number screen
 * again, but only after the resend countdown has ended and hidden its container. The activity's
 * fields are read when the click happens, so the latest input is used.
 */
package com.ixravel.verification.views;

import android.content.Intent;
import android.view.View;

import app.core.AppUtils;

public final class CodeActivityClickListener implements View.OnClickListener {
    public final CodeActivity activity;
    public final int kind;

    public CodeActivityClickListener(CodeActivity codeActivity, int kind) {
        this.kind = kind;
        this.activity = codeActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.kind) {
            case 0:
                CodeActivity codeActivity = this.activity;
                codeActivity.showLoadingDialog();
                if (!codeActivity.guest) {
                    // Both values are trimmed and passed through normalizePhoneDigits, and the
                    // phone number also loses its plus signs; for example, " +44 123" becomes "44
                    // 123" before normalizing.
                    codeActivity.presenter.verifyCode(codeActivity.customerId, codeActivity.email, codeActivity.password, AppUtils.normalizePhoneDigits(codeActivity.phoneNumber.getText().toString().trim().replace("+", "")), AppUtils.normalizePhoneDigits(codeActivity.code.getText().toString().trim()));
                    return;
                } else {
                    codeActivity.presenter.verifyGuestCode(AppUtils.normalizePhoneDigits(codeActivity.phoneNumber.getText().toString().trim().replace("+", "")), AppUtils.normalizePhoneDigits(codeActivity.code.getText().toString().trim()));
                    return;
                }
            default:
                CodeActivity codeActivity2 = this.activity;
                // 8 is View.GONE, which ResendCountDownTimer sets when it finishes; while the
                // countdown is still shown, this click does nothing.
                if (codeActivity2.countContainer.getVisibility() == 8) {
                    intent = new Intent(codeActivity2, PhoneNumberActivity.class);
                    // The cart, order and favorite context and the account credentials go along as
                    // extras so the new screen has them; the phone extra comes from pendingPhone,
                    // not from the phoneNumber field.
                    intent.putExtra("order_history", codeActivity2.orderHistory);
                    intent.putExtra("cart", codeActivity2.cart);
                    intent.putExtra("order_type", codeActivity2.orderType);
                    intent.putExtra("favorite_home", codeActivity2.favoriteHome);
                    intent.putExtra("favorite_menu_item", codeActivity2.favoriteMenuItem);
                    intent.putExtra("customer_id", codeActivity2.customerId);
                    intent.putExtra("phone_number", codeActivity2.pendingPhone);
                    intent.putExtra("email", codeActivity2.email);
                    intent.putExtra("password", codeActivity2.password);
                    codeActivity2.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
