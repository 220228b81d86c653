/*
 * Converts the edited field's text to Western digits after each change. It detaches itself before
 * setText so its own write does not call it again, then reattaches. For a code box, it also writes
 * the box's text into the fragment's codeDigits at its position and clicks confirm once no entry
 * is empty. It then moves focus right after a box is filled or left after one is cleared. The
 * field it works on is reached through target, or through holder for a code box.
 */
package com.ixravel.verification.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.mukesh.OtpView;

import app.core.AppUtils;

/**
 * Rewrites the edited text to Western digits for one of three screens. kind selects the screen: 0
 * is the code activity, 1 is the code dialog, and any other value is the phone number screen.
 * target must be of the matching type or the cast fails. Kind 3 handles one box of the
 * one-digit-per-box code entry: stores its digit, submits when all are set and moves focus.
 */
public final class OtpTextWatcher implements TextWatcher {
    /**
     * Fixed at construction. afterTextChanged switches on it, so any value other than 0, 1 or 3
     * falls through to the phone-number branch.
     */
    public final int kind;

    /**
     * Cast in afterTextChanged to the screen that owns the field. For kind 3 it holds the adapter,
     * but that branch reads adapter and holder instead.
     */
    public final Object target;


    /**
     * Set only by the three-argument constructor and read only in the kind 3 branch, so it stays
     * null for the other kinds.
     */
    public VerifyCodeAdapter adapter;
    public VerifyCodeAdapter$ViewHolderData holder;
    public int position;

    public OtpTextWatcher(Object obj, int i) {
        kind = i;
        target = obj;
    }

    /**
     * Passes the adapter as target with kind 3, which routes every edit of this box to the per-box
     * branch.
     */
    public OtpTextWatcher(int position, VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData, VerifyCodeAdapter verifyCodeAdapter) {
        this(verifyCodeAdapter, 3);
        this.adapter = verifyCodeAdapter;
        this.holder = verifyCodeAdapter$ViewHolderData;
        this.position = position;
    }

    private final void beforeCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeDialogCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onDialogCodeChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforePhoneNumberChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onPhoneNumberChanged(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (this.kind) {
            case 0:
                CodeActivity codeActivity = (CodeActivity) this.target;
                // Removing the watcher first matters because setText fires afterTextChanged again,
                // which would otherwise call this method over and over.
                codeActivity.code.removeTextChangedListener(this);
                OtpView otpView = codeActivity.code;
                otpView.setText(AppUtils.toWesternDigits(otpView.getText().toString()));
                // Moves the cursor to an offset equal to the edited text's length so that typing
                // continues at the end.
                codeActivity.code.setSelection(editable.length());
                codeActivity.code.addTextChangedListener(this);
                return;
            case 1:
                CodeDialogFragment codeDialogFragment = (CodeDialogFragment) this.target;
                codeDialogFragment.code.removeTextChangedListener(this);
                EditText editText = codeDialogFragment.code;
                editText.setText(AppUtils.toWesternDigits(editText.getText().toString()));
                codeDialogFragment.code.setSelection(editable.length());
                codeDialogFragment.code.addTextChangedListener(this);
                return;
            case 3:
            {
                VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData = this.holder;
                verifyCodeAdapter$ViewHolderData.otp.removeTextChangedListener(this);
                EditText otpText = verifyCodeAdapter$ViewHolderData.otp;
                otpText.setText(AppUtils.toWesternDigits(otpText.getText().toString()));
                verifyCodeAdapter$ViewHolderData.otp.setSelection(editable.length());
                VerifyCodeAdapter verifyCodeAdapter = this.adapter;
                VerifyCodeDialogFragment verifyCodeDialogFragment = verifyCodeAdapter.fragment;
                // Stores the box's whole converted text, so the entry becomes empty again when the
                // box is cleared.
                verifyCodeDialogFragment.codeDigits.set(this.position, verifyCodeAdapter$ViewHolderData.otp.getText().toString());
                // Submit once every digit has been entered.
                boolean allFilled = true;
                int i = 0;
                // Stops at the first empty entry. With six boxes where boxes 0 to 4 hold digits
                // and box 5 just got one, no entry is empty and confirm is clicked. If box 2 were
                // still empty, the loop would break there and nothing would be submitted.
                while (i < verifyCodeDialogFragment.codeDigits.size()) {
                    if (!verifyCodeDialogFragment.codeDigits.get(i).isEmpty()) {
                        i++;
                    } else {
                        allFilled = false;
                        break;
                    }
                }
                if (allFilled) {
                    // performClick runs the confirm button's listener just as a tap would.
                    verifyCodeDialogFragment.confirm.performClick();
                }
                // With six boxes: typing into box 2 moves focus right, clearing box 2 moves it
                // left, clearing box 0 moves nothing, and filling box 5 keeps focus because it is
                // the last box. 66 and 17 equal View.FOCUS_RIGHT and View.FOCUS_LEFT.
                int position = this.position;
                // 66 moves focus to the next digit, 17 to the previous one.
                if (position < verifyCodeAdapter.codeDigits.size() - 1 && !verifyCodeAdapter$ViewHolderData.otp.getText().toString().isEmpty()) {
                    try {
                        ((TextView) verifyCodeAdapter$ViewHolderData.otp.focusSearch(66)).requestFocus();
                    } catch (Exception e) {
                        // If focusSearch returns null, calling requestFocus throws and the
                        // exception lands here. The watcher is still reattached below.
                        e.printStackTrace();
                    }
                } else if (position <= verifyCodeAdapter.codeDigits.size() - 1 && position != 0 && verifyCodeAdapter$ViewHolderData.otp.getText().toString().isEmpty()) {
                    ((TextView) verifyCodeAdapter$ViewHolderData.otp.focusSearch(17)).requestFocus();
                }
                // Reattached last, so the conversion and the focus change both run while this
                // watcher is not listening.
                verifyCodeAdapter$ViewHolderData.otp.addTextChangedListener(this);
                return;
            }
            // Taken by kind 2 as well as by every value other than 0, 1 and 3.
            default:
                PhoneNumberActivity phoneNumberActivity = (PhoneNumberActivity) this.target;
                phoneNumberActivity.phoneNumber.removeTextChangedListener(this);
                EditText editText2 = phoneNumberActivity.phoneNumber;
                editText2.setText(AppUtils.toWesternDigits(editText2.getText().toString()));
                phoneNumberActivity.phoneNumber.setSelection(editable.length());
                phoneNumberActivity.phoneNumber.addTextChangedListener(this);
                return;
        }
    }
}
