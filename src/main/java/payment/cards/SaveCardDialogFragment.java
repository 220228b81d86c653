/*
 * Asks whether to save the card just used. onCreateView inflates a title-less layout and sends the
 * close, save and no-thanks clicks to SaveCardClickListener with actions 0, 1 and 2. The labels
 * are translated, with English fallbacks, and the two button labels are upper-cased. Cancelling by
 * the back key or a touch outside calls presenter.decline, the same as close and no thanks.
 * onStart applies the shared window styling. presenter must be set before the dialog is shown or
 * cancelled.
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

import app.core.AppPreferences;
import app.payment.SaveCardPresenter;
import ui.ViewUtils;

public class SaveCardDialogFragment extends DialogFragment {
    public SaveCardPresenter presenter;

    public SaveCardDialogFragment() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        // getDialog is used without a null check, so this fragment only works when shown as a
        // dialog.
        getDialog().requestWindowFeature(1);
        View view = layoutInflater.inflate(2131558554, container, false);
        TextView textView = view.findViewById(R.id.tv_title);
        TextView textView2 = view.findViewById(R.id.tv_description);
        TextView textView3 = view.findViewById(R.id.tv_no_thanks);
        TextView textView4 = view.findViewById(R.id.tv_save);
        view.findViewById(R.id.iv_close).setOnClickListener(new SaveCardClickListener(this, 0));
        // The save button is action 1, the only action that leads to payment submission.
        textView4.setOnClickListener(new SaveCardClickListener(this, 1));
        textView3.setOnClickListener(new SaveCardClickListener(this, 2));
        AppPreferences instance = AppPreferences.getInstance();
        textView.setText(instance.translateOrDefault("save_this_card", "Save this card?"));
        textView4.setText(instance.translateOrDefault("save", "SAVE").toUpperCase());
        textView3.setText(instance.translateOrDefault("no_thanks_caps", "NO THANKS").toUpperCase());
        textView2.setText(instance.translateOrDefault("save_card_desc", "Would you like us to save the card you used for future orders?"));
        return view;
    }

    public final void onCancel(DialogInterface dialog) {
        // Cancelling counts as declining, so the payment flow goes on as if the user had tapped no
        // thanks.
        this.presenter.decline();
    }

    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            ViewUtils.setWindowLayout(dialog, -1, -2).setBackgroundDrawable(new ColorDrawable(0));
            // Mode 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // The fresh TypedValue has data 0, so the status bar is set to fully transparent.
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }
}
