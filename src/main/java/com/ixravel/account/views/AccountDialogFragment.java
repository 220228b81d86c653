/*
 * Shows a full-screen dialog with a transparent background. It holds a label with the translated
 * "account_deleted" text (default "Account deleted") and an animation view. onCreateDialog
 * supplies a DialogBackHandler, onCreateView inflates and binds the layout, and onStart sizes the
 * window. onViewCreated sets the label and schedules a DelayedAction with mode 5 for this
 * fragment, to run 2250 ms later.
 */
package com.ixravel.account.views;

import app.loyalty.DelayedAction;
import app.ui.DialogHostFragment;
import ui.ViewUtils;
import handlers.DialogBackHandler;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.ixravel.R;

public class AccountDialogFragment extends DialogHostFragment {
    @BindView(R.id.proper_label) AppCompatTextView properLabel;
    @BindView(R.id.animation_view) LottieAnimationView animationView;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is a DialogBackHandler built from this fragment, the host activity, the
        // fragment's theme and mode 2.
        return new DialogBackHandler(this, getActivity(), getTheme(), 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_delete_account, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, so the window setup
        // is skipped then.
        if (dialog != null) {
            ViewUtils.getDialogWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TypedValue typedValue = new TypedValue();
            // typedValue is never filled from a theme, so its data field keeps Java's default 0,
            // which as a color value is fully transparent.
            ViewUtils.getWindow(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils.setLabelTextOrDefault("account_deleted","Account deleted",properLabel);
        try {
            // new Handler() uses the calling thread's looper; the action runs 2250 ms (2.25 s)
            // after this call. Any exception while scheduling is only printed.
            new Handler().postDelayed(new DelayedAction(this, 5), 2250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
