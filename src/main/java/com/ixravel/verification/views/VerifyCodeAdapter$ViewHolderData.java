/*
 * Holds one code box's EditText. otp is assigned by the binding class and then read and watched by
 * OtpTextWatcher.
 */
package com.ixravel.verification.views;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixravel.R;

public class VerifyCodeAdapter$ViewHolderData extends RecyclerView.ViewHolder {
    @BindView(R.id.otp)
    EditText otp;

    public VerifyCodeAdapter$ViewHolderData(View v) {
        super(v);

    }

}
