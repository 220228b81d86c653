/*
 * Inflates the redeem-points dialog layout and finds its eight child views by id once, storing
 * them in public final fields. The constructor is private, so inflate is the only way to build an
 * instance.
 */
package app.loyalty;

import android.view.LayoutInflater;
import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixravel.R;

/**
 * Views of the redeem-points dialog (layout dialog_redeem_loyalty).
 */
public final class DialogRedeemLoyaltyBinding {
    private final View root;
    public final TextView redeemLabel;
    public final TextView availableLabel;
    public final TextView pointsLabel;
    public final EditText pointsInput;
    public final AppCompatTextView errorText;
    public final MaterialButton useAllButton;
    public final MaterialButton cancelButton;
    public final MaterialButton applyButton;

    /**
     * findViewById yields null for any id the inflated hierarchy lacks, so these fields are not
     * guaranteed to be non-null.
     */
    private DialogRedeemLoyaltyBinding(View root) {
        this.root = root;
        redeemLabel = root.findViewById(R.id.redeem_label);
        availableLabel = root.findViewById(R.id.available_label);
        pointsLabel = root.findViewById(R.id.points_label);
        pointsInput = root.findViewById(R.id.points_input);
        errorText = root.findViewById(R.id.error_text);
        useAllButton = root.findViewById(R.id.use_all_button);
        cancelButton = root.findViewById(R.id.cancel_button);
        applyButton = root.findViewById(R.id.apply_button);
    }

    /**
     * With attach true and a non-null parent, LayoutInflater returns the parent rather than the
     * new layout, so root and every lookup then use the parent.
     */
    public static DialogRedeemLoyaltyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return new DialogRedeemLoyaltyBinding(inflater.inflate(R.layout.dialog_redeem_loyalty, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
