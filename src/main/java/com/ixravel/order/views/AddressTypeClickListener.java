/*
 * Reacts to the address dialog's type buttons and submit actions, with the branch chosen by an
 * index fixed at construction. Indexes 0 to 2, and any value other than 3 or 4, set a label and
 * restyle the four icons so only the chosen one is highlighted. Indexes 3 and 4 submit the form. A
 * submit sends whichever label the last type click stored on the fragment, or the fragment's own
 * value if no type was clicked.
 */
package com.ixravel.order.views;

import com.ixravel.base.BaseActivity;

import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;



public final class AddressTypeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and stays fixed after construction.
     */
    public final int index;
    public final UpdateAddAddressDialogFragment fragment;

    public AddressTypeClickListener(UpdateAddAddressDialogFragment updateAddAddressDialogFragment, int i) {
        this.index = i;
        this.fragment = updateAddAddressDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        UpdateAddAddressDialogFragment fragment = this.fragment;
        // Index 0 means Work, 1 Friends House, 2 Hangout, 3 and 4 submit, and anything else (for
        // example 5 or -1) falls through to Home.
        switch (this.index) {
            case 0:
                fragment.addressLabel = "Work";
                // The chosen icon gets the first color resource and the first background drawable,
                // and the other three get the second pair, so after any type click exactly one
                // icon looks selected.
                fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
                fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
                fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                return;
            case 1:
                fragment.addressLabel = "Friends House";
                fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
                fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
                fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                return;
            case 2:
                fragment.addressLabel = "Hangout";
                fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
                fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
                fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                return;
            case 3:
                // Reads the trimmed phone number, treating a null Editable as empty, and the
                // untrimmed note. Nothing is submitted while the phone is blank, so the dialog
                // stays open.
                try {
                    Editable text = fragment.phoneNumber.getText();
                    String phone;
                    if (text != null) {
                        phone = fragment.phoneNumber.getText().toString().trim();
                    } else {
                        phone = "";
                    }
                    String note = fragment.note.getText() != null ? fragment.note.getText().toString() : "";
                    // The dialog is dismissed and the keyboard hidden before the callback runs.
                    // The callback receives the label set by the last type click and false as its
                    // flag.
                    if (!phone.isEmpty()) {
                        fragment.dismissDialogs();
                        BaseActivity.hideKeyboardFrom(fragment.requireContext(), fragment.note);
                        fragment.addressListener.onAddressSubmitted(phone, note, fragment.addressLabel, false, fragment.selectedAddress);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            case 4:
                // Same submit as index 3, except that a caught NullPointerException is dropped
                // without being printed.
                try {
                    Editable text = fragment.phoneNumber.getText();
                    String phone;
                    if (text != null) {
                        phone = fragment.phoneNumber.getText().toString().trim();
                    } else {
                        phone = "";
                    }
                    String note = fragment.note.getText() != null ? fragment.note.getText().toString() : "";
                    if (!phone.isEmpty()) {
                        fragment.dismissDialogs();
                        BaseActivity.hideKeyboardFrom(fragment.requireContext(), fragment.note);
                        fragment.addressListener.onAddressSubmitted(phone, note, fragment.addressLabel, false, fragment.selectedAddress);
                    }
                } catch (NullPointerException e) {
                }
                return;
            default:
                // Home is the fallback for every index not handled above, styled the same way as
                // the other type branches but with the Home icon highlighted.
                fragment.addressLabel = "Home";
                fragment.ivHome.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131100965));
                fragment.ivWork.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivFriendsHouse.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivHangout.setColorFilter(ContextCompat.getColor(fragment.requireContext(), 2131099691));
                fragment.ivHome.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230874));
                fragment.ivWork.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivFriendsHouse.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                fragment.ivHangout.setBackground(ContextCompat.getDrawable(fragment.requireContext(), 2131230875));
                return;
        }
    }
}
