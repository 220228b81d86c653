/*
 * Shows the customer's saved cards for payment. onCreateDialog inflates the layout, keeps it in
 * dialogView for onCreateView to return, sets translated labels, and connects proceed, close and
 * new card to SavedCardsClickListener and edit to ClickHandler. The cards list is shared with a
 * SavedCardsAdapter that reports back to this fragment. The click listeners read selectedCard and
 * cardSelected, and resetSelectionState restores the normal labels and colours. There are two
 * alert fields, one non-cancelable alert used during deletion and one error alert, and
 * dismissAlertDialogs closes both before either is shown again.
 */
package payment.cards;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;
import com.ixravel.solosdk.api.models.objects.CustomerCard;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import app.core.AppPreferences;
import app.core.AppUtils;
import dialogs.DialogShowListener;
import handlers.ClickHandler;
import app.loyalty.DismissDialogListener;
import app.payment.PaymentDialogController;
import ui.ViewUtils;

public class SavedCardsDialogFragment extends DialogFragment {
    public SavedCardsAdapter adapter;
    public TextView chooseCardView;
    public MaterialButton closeButton;
    /**
     * When true, the proceed button only calls resetSelectionState, which sets this back to false.
     */
    public boolean cardSelected;
    public View dialogView;
    public TextView editView;
    public TextView newCardView;
    public PaymentDialogController listener;
    public TextView proceedView;
    /**
     * The adapter receives this same list object, so changes made to it appear once the adapter is
     * notified.
     */
    public List cards = new ArrayList();
    /**
     * Non-cancelable alert that CardActionClickListener shows while a card is being deleted.
     */
    public AlertDialog alertDialog;
    /**
     * Cancelable message dialog that showAlertDialog creates.
     */
    public AlertDialog errorDialog;
    /**
     * Delete confirmation that CardActionClickListener dismisses before it sends the delete
     * request.
     */
    public DeleteCardDialogFragment cardDialogPresenter;
    /**
     * Card chosen for payment. When this is null the proceed click does nothing, and
     * resetSelectionState tints the button with the fallback colour.
     */
    public CustomerCard selectedCard;

    public SavedCardsDialogFragment() {
    }

    /**
     * Closes whichever of the two alerts is showing and skips any that are null or hidden. Any
     * exception is printed and swallowed, so callers can always go on to show a new alert.
     */
    public final void dismissAlertDialogs() {
        try {
            Dialog dialog = this.alertDialog;
            if (dialog != null && dialog.isShowing()) {
                this.alertDialog.dismiss();
            }
            Dialog dialog2 = this.errorDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                this.errorDialog.dismiss();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public final Dialog onCreateDialog(Bundle bundle) {
        // With no activity, the default dialog is returned, and dialogView and the view fields are
        // left unset.
        if (getActivity() == null) {
            return super.onCreateDialog(bundle);
        }
        // Kept in a field because onCreateView returns this same view as the fragment's content.
        this.dialogView = getActivity().getLayoutInflater().inflate(2131558555, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View view = this.dialogView;
        dialogBuilder.setView(view);
        Dialog dialog = dialogBuilder.create();
        dialog.requestWindowFeature(1);
        this.newCardView = (TextView) this.dialogView.findViewById(R.id.tv_use_new_card);
        RecyclerView cardsRecyclerView = (RecyclerView) this.dialogView.findViewById(R.id.rv_cards);
        this.chooseCardView = (TextView) this.dialogView.findViewById(R.id.tv_title);
        this.closeButton = (MaterialButton) this.dialogView.findViewById(R.id.mbtn_close);
        TextView titleView = (TextView) this.dialogView.findViewById(R.id.tv_saved_cards_title);
        this.editView = (TextView) this.dialogView.findViewById(R.id.tv_edit);
        this.proceedView = (TextView) this.dialogView.findViewById(R.id.btn_confirm);
        ((ConstraintLayout) this.dialogView.findViewById(R.id.cl_container)).setBackgroundResource(2131100509);
        titleView.setText(AppPreferences.getInstance().translateOrDefault("saved_cards", "Saved Cards"));
        ViewUtils.setTranslatedText("choose_card_caps", "CHOOSE CARD", this.chooseCardView);
        ViewUtils.setTranslatedText("use_new_cards_caps", "USE NEW CARD", this.newCardView);
        ViewUtils.setTranslatedText("proceed_with_this_card_caps", "PROCEED WITH THIS CARD", this.proceedView);
        ViewUtils.setTranslatedText("edit_caps", "EDIT", this.editView);
        ViewUtils.setTranslatedButtonText("close", "Close", this.closeButton);
        // Proceed, close and new card map to actions 0, 1 and 2 of SavedCardsClickListener.
        this.proceedView.setOnClickListener(new SavedCardsClickListener(this, 0));
        this.closeButton.setOnClickListener(new SavedCardsClickListener(this, 1));
        this.editView.setOnClickListener(new ClickHandler(this, 17));
        this.newCardView.setOnClickListener(new SavedCardsClickListener(this, 2));
        // The adapter is created only once and reused if the dialog is built again, so it keeps
        // its state, and it gets the shared cards list and this fragment as listener.
        if (this.adapter == null) {
            getActivity();
            SavedCardsAdapter recyclerViewAdapter = new SavedCardsAdapter();
            recyclerViewAdapter.selectedCardId = "";
            recyclerViewAdapter.cards = this.cards;
            recyclerViewAdapter.listener = this;
            this.adapter = recyclerViewAdapter;
        }
        cardsRecyclerView.setAdapter(this.adapter);
        return dialog;
    }

    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() != null) {
            getParentFragment();
        }
        if (getActivity() != null) {
            getActivity();
        }
    }

    /**
     * The back key or a touch outside leads to the same controller dismissal as the close button,
     * when a controller is set.
     */
    public final void onCancel(DialogInterface dialog) {
        PaymentDialogController paymentDialogController = this.listener;
        if (paymentDialogController != null) {
            paymentDialogController.dismissDialog();
        }
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Style 2 is DialogFragment.STYLE_NO_FRAME, used with the given theme resource.
        setStyle(2, 2132082996);
    }

    /**
     * DialogFragment calls onCreateDialog before onCreateView, so this returns the view built
     * there, or null if no activity was present at that time.
     */
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        return this.dialogView;
    }

    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Both size arguments are -1 here, while the other card dialogs pass -1 and -2.
            ViewUtils.setWindowLayout(dialog, -1, -1).setBackgroundDrawable(new ColorDrawable(0));
            // Mode 32 is SOFT_INPUT_ADJUST_PAN.
            dialog.getWindow().setSoftInputMode(32);
            TypedValue typedValue = new TypedValue();
            // The unfilled TypedValue has data 0, so the status bar colour is fully transparent.
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    /**
     * Leaves delete mode. It clears the adapter's deleteMode and cardSelected, shows the close and
     * new-card controls again, and restores the translated labels. It then tints the proceed
     * button with the primary colour if a card is selected, or with a fixed colour resource if
     * none is. It needs the dialog to exist, because requireDialog throws otherwise.
     */
    public final void resetSelectionState() {
        this.adapter.deleteMode = false;
        this.cardSelected = false;
        // Visibility 0 is View.VISIBLE.
        this.closeButton.setVisibility(0);
        RecyclerView.Adapter cardsAdapter = this.adapter;
        if (cardsAdapter != null) {
            cardsAdapter.notifyDataSetChanged();
        }
        this.newCardView.setVisibility(0);
        ViewUtils.setTranslatedText("choose_card_caps", "CHOOSE CARD", this.chooseCardView);
        ViewUtils.setTranslatedText("edit_caps", "EDIT", this.editView);
        this.proceedView.setText(AppPreferences.getInstance().translateOrDefault("proceed_with_this_card_caps", "PROCEED WITH THIS CARD"));
        Context context = requireDialog().getContext();
        int primaryColor = AppUtils.getPrimaryColor(context);
        // The 16777215 mask, which is 0xFFFFFF, drops the alpha byte, and %06X pads the rest to
        // six hex digits. For example, 0x802196F3 becomes "#2196F3", which parseColor reads back
        // as opaque.
        String format = String.format("#%06X", new Object[]{Integer.valueOf(primaryColor & 16777215)});
        if (this.selectedCard != null) {
            this.proceedView.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(format)));
            return;
        }
        this.proceedView.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireDialog().getContext(), 2131100900)));
    }

    /**
     * Closes any open alert, then shows a cancelable message dialog with an OK button. Any
     * exception, for example requireActivity throwing when the fragment is detached, is printed
     * and no dialog is shown.
     */
    public final void showAlertDialog(String title, String message) {
        try {
            dismissAlertDialogs();
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireActivity());
            dialogBuilder.setCancelable(true);
            dialogBuilder.setTitle("");
            dialogBuilder.setMessage(message);
            this.errorDialog = dialogBuilder.create();
            // -1 is DialogInterface.BUTTON_POSITIVE, labelled with the translation of "ok".
            this.errorDialog.setButton(-1, AppPreferences.getInstance().translate("ok"), new DismissDialogListener(4));
            this.errorDialog.setOnShowListener(new DialogShowListener(this, 2));
            this.errorDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
