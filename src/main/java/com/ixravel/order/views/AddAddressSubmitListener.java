/*
 * Handles a click that submits only the dialog's phone number: when the trimmed phone field is
 * non-empty it closes the dialog, hides the keyboard and reports the number to the address
 * listener.
 */
package com.ixravel.order.views;

import com.ixravel.base.BaseActivity;

import android.view.View;

public final class AddAddressSubmitListener implements View.OnClickListener {
    public final UpdateAddAddressDialogFragment fragment;

    public AddAddressSubmitListener(UpdateAddAddressDialogFragment updateAddAddressDialogFragment) {
        this.fragment = updateAddAddressDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        UpdateAddAddressDialogFragment fragment = this.fragment;
        String phone = fragment.phoneNumber.getText() != null ? fragment.phoneNumber.getText().toString().trim() : "";
        if (!phone.isEmpty()) {
            fragment.dismissDialogs();
            BaseActivity.hideKeyboardFrom(fragment.requireContext(), fragment.note);
            // Unlike the typed-address submit, the note and label go out empty and the flag is
            // passed as true.
            fragment.addressListener.onAddressSubmitted(phone, "", "", true, fragment.selectedAddress);
        }
    }
}
