/*
 * When the dialog shows, reads the stored main colour, parses it and sets it as the positive
 * button's text colour. The dialog must be an android.app.AlertDialog that has a positive button,
 * since getButton returns null otherwise. A colour string that Color.parseColor can't read throws
 * IllegalArgumentException.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;

import app.core.AppPreferences;

/**
 * Colours an alert's OK button in the brand's main colour once the dialog shows.
 */
public final class FavoriteMenuItemType implements DialogInterface.OnShowListener {
    private final Object host;
    private final Object activity;
    private final int kind;

    public FavoriteMenuItemType(Object host, Object activity, int kind) {
        this.host = host;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        ((AlertDialog) dialogInterface).getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor(AppPreferences.getInstance().getColorMain()));
    }
}
