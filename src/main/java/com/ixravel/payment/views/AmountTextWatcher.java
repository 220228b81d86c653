/*
 * After every edit, rewrites the dialog's amount field through AppUtils.toWesternDigits and moves
 * the cursor to the end.
 */
package com.ixravel.payment.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import app.core.AppUtils;

public final class AmountTextWatcher implements TextWatcher {
    public final PaymentDialogFragment fragment;

    public AmountTextWatcher(PaymentDialogFragment paymentDialogFragment) {
        this.fragment = paymentDialogFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        PaymentDialogFragment paymentDialogFragment = this.fragment;
        // The watcher detaches itself before setText, because setText would fire afterTextChanged
        // again and recurse. It reattaches once the rewrite is done.
        paymentDialogFragment.amount.removeTextChangedListener(this);
        EditText editText = paymentDialogFragment.amount;
        editText.setText(AppUtils.toWesternDigits(editText.getText().toString()));
        paymentDialogFragment.amount.setSelection(editable.length());
        paymentDialogFragment.amount.addTextChangedListener(this);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
