/*
 * Plain holder built when a delete is asked for; host and context point to the same object, and
 * mode decides which host class cancel casts it to.
 */
package app.adapters;

import androidx.fragment.app.DialogFragment;

import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import payment.cards.SavedCardsDialogFragment;

/**
 * One saved card being deleted, with the screen that asked: mode 2 is the profile screen, any other
 * mode the saved cards dialog of checkout. The delete dialog's buttons and the delete answer read
 * it; cancel closes the delete dialog.
 */
public final class ModifierGroupListener {
    public final Object host;
    public final Object context;
    public final CustomerCard card;
    public final int position;
    public final int mode;

    public ModifierGroupListener(Object host, CustomerCard card, int position, int mode) {
        this.host = host;
        this.context = host;
        this.card = card;
        this.position = position;
        this.mode = mode;
    }

    public void cancel() {
        // A host that does not match its mode fails the cast with ClassCastException.
        DialogFragment dialog = mode == 2 ? ((EditProfileActivity) host).deleteCardDialog : ((SavedCardsDialogFragment) host).cardDialogPresenter;
        // Skipped when the dialog is absent or not attached; dismissAllowingStateLoss avoids
        // throwing if the host's state was already saved.
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
