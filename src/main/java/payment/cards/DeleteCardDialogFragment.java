/*
 * Asks the user to confirm deleting a saved card. onCreateView inflates a title-less layout and
 * hands the close, delete and cancel clicks to CardActionClickListener with actions 0, 1 and 2.
 * That listener acts through presenter. The labels come from translations with English fallbacks,
 * and the two button labels are upper-cased. Cancelling the dialog also calls presenter.cancel,
 * and onStart applies the same window styling as the other card dialogs, so presenter must be set
 * before the dialog is shown.
 */
package payment.cards;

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

import com.ixravel.R;

import app.adapters.ModifierGroupListener;
import app.core.AppPreferences;
import ui.ViewUtils;

public class DeleteCardDialogFragment extends DialogFragment {
    public ModifierGroupListener presenter;

    public DeleteCardDialogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // getDialog is used without a null check, so this fragment must be shown as a dialog and
        // not embedded in a layout.
        getDialog().requestWindowFeature(1);
        View view = layoutInflater.inflate(2131558538, container, false);
        TextView textView = view.findViewById(R.id.tv_title);
        TextView textView2 = view.findViewById(R.id.tv_description);
        TextView textView3 = view.findViewById(R.id.tv_delete);
        TextView textView4 = view.findViewById(R.id.tv_cancel);
        view.findViewById(R.id.iv_close).setOnClickListener(new CardActionClickListener(this, 0));
        textView3.setOnClickListener(new CardActionClickListener(this, 1));
        textView4.setOnClickListener(new CardActionClickListener(this, 2));
        AppPreferences instance = AppPreferences.getInstance();
        textView.setText(instance.translateOrDefault("delete_this_card", "Delete this card?"));
        // toUpperCase uses the default locale, so translated labels are upper-cased by the rules
        // of the device's language.
        textView3.setText(instance.translateOrDefault("delete", "DELETE").toUpperCase());
        textView4.setText(instance.translateOrDefault("cancel", "CANCEL").toUpperCase());
        textView2.setText(instance.translateOrDefault("delete_card_desc", "Are you sure you want to delete this card? This cannot be undone."));
        return view;
    }

    public final void onCancel(DialogInterface dialog) {
        // Handles the back key or a touch outside, which take the same path as the close and
        // cancel buttons.
        this.presenter.cancel();
    }

    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            ViewUtils.setWindowLayout(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // Mode 32 is SOFT_INPUT_ADJUST_PAN, so the window pans rather than resizes when the
            // keyboard opens.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // typedValue is never filled, so its data is 0 and the status bar colour is fully
            // transparent.
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
