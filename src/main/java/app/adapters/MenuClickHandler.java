/*
 * Handles taps in three kinds of list rows, chosen by kind. Kind 0 selects a combo component item:
 * it updates the MenuPresenter's current item and the itemStates map of selected positions, then
 * asks the view to redraw the old and new selection. Kind 1, from the edit profile screen, and any
 * other kind, from the saved cards dialog, each replace an open delete card dialog with a new
 * non-cancelable DeleteCardDialogFragment.
 */
package app.adapters;

import app.menu.MenuPresenterContract;
import app.menu.MenuPresenter;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixravel.account.adapters.AccountDeleteSavedCardsAdapter;
import com.ixravel.account.views.EditProfileActivity;
import com.ixravel.menu.adapters.ComboItemListAdapter;
import com.ixravel.payment.savedcards.adapter.SavedCardsAdapter;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.CustomerCard;

import payment.cards.DeleteCardDialogFragment;
import payment.cards.SavedCardsDialogFragment;

import java.util.HashMap;

public final class MenuClickHandler implements View.OnClickListener {
    /**
     * 0 selects a combo item, 1 opens card deletion from the edit profile adapter, and any other
     * value opens it from the saved cards adapter; the owner and item casts must match this kind.
     */
    public final int kind;
    public final RecyclerView.Adapter owner;
    public final Object item;
    public final int index;

    public MenuClickHandler(RecyclerView.Adapter adapter, Object obj, int position, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.item = obj;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ComponentModifierItem item = (ComponentModifierItem) this.item;
                // Tapping an item that is already selected does nothing, so a choice cannot be
                // cleared this way.
                if (!item.selected) {
                    item.selected = true;
                    ComboItemListAdapter adapter = (ComboItemListAdapter) this.owner;
                    int componentIndex = adapter.index;
                    MenuPresenterContract listener = adapter.selectionCallback;
                    int position = this.index;
                    MenuPresenter menuPresenter = (MenuPresenter) listener;
                    // Writes the selected item back into the presenter's combo at the tapped
                    // position, under the selected combo and this adapter's component index.
                    menuPresenter.currentItem.combo.get(menuPresenter.selectedPosition).components.get(componentIndex).items.set(position, item);
                    String componentId = menuPresenter.currentItem.combo.get(menuPresenter.selectedPosition).components.get(componentIndex).id;
                    HashMap selections = menuPresenter.itemStates;
                    boolean containsKey = selections.containsKey(componentId);
                    // Stays 0 when the component has no earlier selection, so the view is given 0
                    // as the previous index.
                    int previousIndex = 0;
                    if (containsKey) {
                        previousIndex = ((Integer) selections.get(componentId)).intValue();
                        // The stored index is checked against the current item count before its
                        // flag is cleared, because the items list may have shrunk since it was
                        // recorded.
                        if (previousIndex < menuPresenter.currentItem.combo.get(menuPresenter.selectedPosition).components.get(componentIndex).items.size()) {
                            menuPresenter.currentItem.combo.get(menuPresenter.selectedPosition).components.get(componentIndex).items.get(previousIndex).selected = false;
                        }
                    }
                    selections.put(componentId, Integer.valueOf(position));
                    // Example: previous selection 2, tap on 4: item 2 loses its flag, itemStates
                    // maps the component id to 4, and the view gets 2 and 4.
                    menuPresenter.view.updateComboSelection(componentIndex, menuPresenter.currentItem.combo.get(menuPresenter.selectedPosition).components.get(componentIndex).items, previousIndex, position);
                    return;
                }
                return;
            case 1:
                EditProfileActivity editProfileActivity = (EditProfileActivity) ((AccountDeleteSavedCardsAdapter) this.owner).listener.getActivity();
                DialogFragment dialog = editProfileActivity.deleteCardDialog;
                // Any open delete dialog is dismissed before a new one replaces the reference, so
                // only one stays on screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
                CustomerCard customerCard = (CustomerCard) this.item;
                int cardPosition = this.index;
                ModifierGroupListener callback = new ModifierGroupListener(editProfileActivity, customerCard, cardPosition, 2);
                DeleteCardDialogFragment deleteCardDialogFragment = new DeleteCardDialogFragment();
                deleteCardDialogFragment.presenter = callback;
                editProfileActivity.deleteCardDialog = deleteCardDialogFragment;
                // Not cancelable, so the dialog closes only through its own buttons.
                deleteCardDialogFragment.setCancelable(false);
                // The fragment tag is the class's toString text.
                editProfileActivity.deleteCardDialog.show(editProfileActivity.getSupportFragmentManager(), DeleteCardDialogFragment.class.toString());
                return;
            default:
                SavedCardsDialogFragment savedCardsDialogFragment = ((SavedCardsAdapter) this.owner).listener;
                DialogFragment dialog2 = savedCardsDialogFragment.cardDialogPresenter;
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                ModifierGroupListener callback2 = new ModifierGroupListener(savedCardsDialogFragment, (CustomerCard) this.item, this.index, 4);
                DeleteCardDialogFragment deleteCardDialogFragment2 = new DeleteCardDialogFragment();
                deleteCardDialogFragment2.presenter = callback2;
                savedCardsDialogFragment.cardDialogPresenter = deleteCardDialogFragment2;
                deleteCardDialogFragment2.setCancelable(false);
                savedCardsDialogFragment.cardDialogPresenter.show(savedCardsDialogFragment.requireActivity().getSupportFragmentManager(), DeleteCardDialogFragment.class.toString());
                return;
        }
    }
}
