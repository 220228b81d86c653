/*
 * Confirmation dialog for deleting the account. It inflates its layout and fills the title,
 * message and button labels from translated strings, with English fallbacks. Both buttons are
 * bound to DeleteAccountDialogListener, with code 0 for delete and 1 for cancel. The delete path
 * reads the presenter field, so that field must be set before the delete button is clicked.
 */
package app.account.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ixravel.R;

import ui.ViewUtils;

import app.core.AppPreferences;
import app.skyline.internal.DispatchHandler;

public class DeleteAccountDialogFragment extends DialogFragment {
    /**
     * DeleteAccountDialogListener reads this field when delete is clicked, so it must be non-null
     * by then.
     */
    public DispatchHandler presenter;

    public void onCancel(DialogInterface dialogInterface) {
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        // Feature 1 is Window.FEATURE_NO_TITLE. It is requested before the content is attached,
        // and getDialog() must be non-null at this point.
        dialog.requestWindowFeature(1);

        View views = layoutInflater.inflate(R.layout.fragment_delete_account, viewGroup, false);

        MaterialButton delete = (MaterialButton) views.findViewById(R.id.delete);
        MaterialButton cancel = (MaterialButton) views.findViewById(R.id.cancel);
        MaterialCardView card = (MaterialCardView) views.findViewById(R.id.card);
        TextView message = (TextView) views.findViewById(R.id.message);
        TextView title = (TextView) views.findViewById(R.id.title);

        String text = AppPreferences.getInstance().translateOrDefault("delete_account_ask", "Delete account?");
        title.setText(text);

        message.setText(
                AppPreferences.getInstance().translateOrDefault("delete_account_cannot_undone", "Are you sure you want to delete your account? This cannot be undone."));

        String text2 = AppPreferences.getInstance().translateOrDefault("delete", "DELETE");
        // The labels are upper-cased after translation, so translated text also shows in capitals.
        delete.setText(text2.toUpperCase());
        cancel.setText(AppPreferences.getInstance().translateOrDefault("cancel", "CANCEL").toUpperCase());
        delete.setOnClickListener(
                new DeleteAccountDialogListener(this, 0));
        cancel.setOnClickListener(
                new DeleteAccountDialogListener(this, 1));

        return views;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT. The ColorDrawable with
            // color 0 makes the window background transparent.
            ViewUtils.layoutWindow(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setSoftInputMode(32);
            // A new TypedValue has data 0, so the status bar color set below is 0, which is fully
            // transparent.
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE is the flag for drawing the system bar backgrounds
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
