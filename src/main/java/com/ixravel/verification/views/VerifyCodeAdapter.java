/*
 * Supplies one single-digit input row for each entry in codeDigits to a RecyclerView in the verify
 * code dialog. Each bind attaches a key listener and a text watcher carrying the row's position,
 * so focus moves and typed digits refer to the current slot.
 */
package com.ixravel.verification.views;

import com.ixravel.R;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

import utils.ViewUtils;

public final class VerifyCodeAdapter extends RecyclerView.Adapter {
    public VerifyCodeDialogFragment fragment;
    public ArrayList codeDigits;
    /**
     * Keys are holders and are held weakly, so discarded holders drop out of the map; each value
     * is the watcher currently attached to that holder's field.
     */
    private final Map<VerifyCodeAdapter$ViewHolderData, OtpTextWatcher> boundWatchers = new WeakHashMap<>();

    /**
     * codeDigits must be set before the list is laid out, because getItemCount reads its size.
     */
    public VerifyCodeAdapter() {
    }

    public VerifyCodeAdapter(android.content.Context context, ArrayList codeDigits, VerifyCodeDialogFragment fragment) {
        this.codeDigits = codeDigits;
        this.fragment = fragment;
    }

    @Override
    public final int getItemCount() {
        return this.codeDigits.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData = (VerifyCodeAdapter$ViewHolderData) viewHolder;
        OtpTextWatcher otpTextWatcher = new OtpTextWatcher(position, verifyCodeAdapter$ViewHolderData, this);
        // setOnKeyListener replaces any earlier listener, so the old key listener needs no
        // cleanup.
        verifyCodeAdapter$ViewHolderData.otp.setOnKeyListener(new OtpKeyListener(position, verifyCodeAdapter$ViewHolderData, this));
        // Text watchers pile up instead, so the one from the holder's previous bind is looked up
        // and removed; without this, a recycled row would also report edits for its old position.
        OtpTextWatcher previousWatcher = boundWatchers.put(verifyCodeAdapter$ViewHolderData, otpTextWatcher);
        if (previousWatcher != null) {
            verifyCodeAdapter$ViewHolderData.otp.removeTextChangedListener(previousWatcher);
        }
        verifyCodeAdapter$ViewHolderData.otp.addTextChangedListener(otpTextWatcher);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows are inflated from item_otp_view without being attached, because RecyclerView adds
        // them itself.
        View view = ViewUtils.inflate(viewGroup, R.layout.item_otp_view, viewGroup, false);
        VerifyCodeAdapter$ViewHolderData verifyCodeAdapter$ViewHolderData = new VerifyCodeAdapter$ViewHolderData(view);
        ButterKnife.bind(verifyCodeAdapter$ViewHolderData, view);
        return verifyCodeAdapter$ViewHolderData;
    }
}
