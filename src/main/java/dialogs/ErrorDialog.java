/*
 * Dialog fragment that shows an error message with a translated title and OK label, and sends
 * every way of leaving it to the handler's dismissAndFinish. The caller must set presenter and
 * message before the dialog is shown. onCreateView reads message, and close, OK, cancel and
 * dismiss all call into presenter, so a null presenter would throw. onStart then resizes the
 * window and makes its background transparent.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.core.AppPreferences;
import app.search.AddressResponseHandler;

import ui.ViewUtils;

public class ErrorDialog extends DialogFragment {
    public AddressResponseHandler presenter;
    public String message;

     @Override
     public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ErrorDialog errorDialog = this;
        getDialog().requestWindowFeature(1);
        View dialogView = inflater.inflate(2131558546, container, false);
        TextView okButton = (TextView) dialogView.findViewById(2131363251);
        TextView messageTextView = (TextView) dialogView.findViewById(2131362905);
        TextView titleTextView = (TextView) dialogView.findViewById(2131363894);
        ImageView closeButton = (ImageView) dialogView.findViewById(2131362758);
        messageTextView.setText(errorDialog.message);
        // translateOrDefault falls back to the literal text when no translation exists.
        titleTextView.setText(AppPreferences.getInstance().translateOrDefault("error_caps", "ERROR"));
        // The label is upper-cased after translation, so a lower-case translation also shows in
        // capitals.
        okButton.setText(AppPreferences.getInstance().translateOrDefault("okay_caps", "OKAY").toUpperCase());
        // Both controls get the same kind of listener, with modes 0 and 1. The listener treats the
        // two modes alike.
        closeButton.setOnClickListener(new ErrorDialogClickListener(errorDialog, 0));
        okButton.setOnClickListener(new ErrorDialogClickListener(errorDialog, 1));
        return dialogView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // A cancel, such as a back press or an outside tap, reaches onCancel and then onDismiss,
        // so dismissAndFinish runs twice on that path.
        this.presenter.dismissAndFinish();
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
      super.onDismiss(dialogInterface);
      this.presenter.dismissAndFinish();
    }

    @Override
    public final void onStart() {
        // Window changes are made after super.onStart, when the dialog window exists. getDialog
        // can return null when the fragment is not shown as a dialog, hence the check.
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
          // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
          ViewUtils.setWindowLayout(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
          dialog.getWindow().setSoftInputMode(32);
          // A fresh TypedValue has data 0, so the status bar colour is set to transparent.
          ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(new TypedValue().data);
        }

    }
}
