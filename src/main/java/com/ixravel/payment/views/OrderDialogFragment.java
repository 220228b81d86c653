/*
 * Shows a full-screen confirmation after an order, with a label that reads "ORDER SCHEDULED" or
 * "ORDER PLACED" depending on scheduled. onCreateView inflates and binds the views, onStart makes
 * the dialog window fill the screen with a transparent background, and onViewCreated sets the
 * label and then posts a DelayedAction to the main thread 2250 ms later.
 */
package com.ixravel.payment.views;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;

import app.core.AppPreferences;
import app.loyalty.DelayedAction;
import app.ui.DialogHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

public class OrderDialogFragment extends DialogHostFragment {
    /**
     * Must be set before the view is created, since onViewCreated reads it once to choose the
     * label.
     */
    public boolean scheduled = false;

    @BindView(2131363492)
    AppCompatTextView properLabel;
    @BindView(2131361985)
    LottieAnimationView animationView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558589, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                // A new TypedValue has data 0, so the status bar gets color 0, which is fully
                // transparent.
                TypedValue typedValue = new TypedValue();
                window.addFlags(Integer.MIN_VALUE);
                window.setStatusBarColor(typedValue.data);
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (scheduled) {
            // The translated text is upper-cased, so translations and the default both show in
            // capitals.
            properLabel.setText(AppPreferences.getInstance().translateOrDefault("order_scheduled", "ORDER SCHEDULED").toUpperCase());
        } else {
            properLabel.setText(AppPreferences.getInstance().translateOrDefault("order_placed", "ORDER PLACED").toUpperCase());
        }

        try {
            // The action runs on the main looper 2250 ms after the view is created; any exception
            // while posting is only logged.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(this, 21), 2250);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
