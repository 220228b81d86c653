/*
 * Parses the stored main colour once per show and applies it to each button whose label is not
 * empty, checking the positive and negative buttons independently.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import app.core.AppPreferences;

/**
 * Colours the prompt's buttons in the brand's main colour once the dialog shows; a button with an
 * empty label was never added, so it is left alone.
 */
public final class PromptShowListener implements DialogInterface.OnShowListener {
    private final String positive;
    private final String negative;
    private final int kind;
    private final Object host;

    public PromptShowListener(String positive, String negative, int kind, Object host) {
        this.positive = positive;
        this.negative = negative;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        AlertDialog dialog = (AlertDialog) dialogInterface;
        // Parsed before either button is touched, so an unreadable colour throws
        // IllegalArgumentException and leaves both buttons unchanged.
        int color = Color.parseColor(AppPreferences.getInstance().getColorMain());
        // equals is called on the labels themselves, so both must be non-null; an empty label
        // skips its button, whose getButton result would be null.
        if (!positive.equals("")) dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
        if (!negative.equals("")) dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
    }
}
