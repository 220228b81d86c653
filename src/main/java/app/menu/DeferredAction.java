/*
 * Runs one of two UI actions when invoked as a Kotlin Function0, choosing by the mode given at
 * construction and always returning null. The stored object must match the mode: a MenuPresenter
 * for mode 0, an AddressActivity otherwise, or the cast throws ClassCastException.
 */
package app.menu;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function0;
import app.menuitem.load.AddressPresenter;

import com.ixravel.cart.views.CartDialogFragment;
import com.ixravel.order.views.AddressActivity;

/**
 * Deferred callback: mode 0 shows the menu view's progress, any other mode
 * opens the cart dialog over an {@link AddressActivity}.
 */
public final class DeferredAction implements Function0 {

    public final int mode;
    public final Object object;

    public DeferredAction(Object object, int mode) {
        this.mode = mode;
        this.object = object;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                ((MenuPresenter) this.object).view.showProgress();
                return null;
            }
            default: {
                final AddressActivity activity = (AddressActivity) this.object;
                activity.dismissDialogs();
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                // Open dialogs are dismissed first. When the activity reports that a transaction
                // cannot proceed, no dialog is shown.
                if (!activity.isCanProceedFragmentTransaction(fragmentManager)) return null;
                AddressPresenter presenter = activity.presenter;
                CartDialogFragment cartDialogFragment = new CartDialogFragment();
                // The address presenter is set as the dialog's cart before show. show registers
                // the dialog in the fragment manager under the tag CartDialogFragment.
                cartDialogFragment.cart = presenter;
                cartDialogFragment.show(fragmentManager, "CartDialogFragment");
                return null;
            }
        }
    }
}
