/*
 * Asks for the CVV of a saved card. onCreateView inflates a title-less view and fills in the
 * card's last four digits when the card and its attributes are present. It sets translated labels
 * with English fallbacks. It sends the close click to ClickHandler and the confirm click to
 * ClickDispatcher, and ClickDispatcher also receives the CVV field. Cancelling dismisses the
 * confirm dialog that the presenter's activity holds, and onStart styles the window. In the shown
 * code, SavedCardsClickListener sets presenter and card before showing the dialog.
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import app.core.AppPreferences;
import handlers.ClickHandler;
import app.loyalty.ClickDispatcher;
import app.payment.CardPaymentData;
import ui.ViewUtils;

public class CvvDialogFragment extends DialogFragment {
    public CardPaymentData presenter;
    public CustomerCard card;

    public CvvDialogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // getDialog returns null when the fragment is not shown as a dialog, so the window is
            // only touched when a dialog exists.
            dialog.requestWindowFeature(1);
        }
        View view = inflater.inflate(2131558542, container, false);
        TextView textView = view.findViewById(R.id.tv_title);
        EditText editText = view.findViewById(R.id.et_cvv);
        TextView textView2 = view.findViewById(R.id.tv_card_last4);
        TextView textView3 = view.findViewById(R.id.btn_confirm);
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickHandler(this, 16));
        CustomerCard customerCard = this.card;
        // With no card or no attributes, the last-four view keeps the text from its layout.
        if (customerCard != null) {
            CustomerCard.CustomerCardAttributes attributes = customerCard.attributes;
            if (attributes != null) {
                textView2.setText(attributes.last4Digits);
            }
        }
        textView.setText(AppPreferences.getInstance().translateOrDefault("enter_cvv", "Enter CVV"));
        textView3.setText(AppPreferences.getInstance().translateOrDefault("confirm_caps", "CONFIRM"));
        textView3.setOnClickListener(new ClickDispatcher(8, this, editText));
        return view;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // presenter must be set before the dialog can be cancelled, because it is dereferenced
        // here with no check.
        DialogFragment dialog2 = this.presenter.activity.confirmDialog;
        if (dialog2 != null) {
            dialog2.dismissAllowingStateLoss();
        }
    }

    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            ViewUtils.setWindowLayout(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // Mode 32 is SOFT_INPUT_ADJUST_PAN, so the window pans to keep the focused CVV field
            // above the keyboard.
            dialog.getWindow().setSoftInputMode(32);
            // A new TypedValue has data 0, so the status bar colour set below is 0, which is fully
            // transparent.
            TypedValue typedValue = new TypedValue();
            // Integer.MIN_VALUE equals the platform flag FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS.
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
