/*
 * Pairs with a checkout activity, keeping a reference and setting itself as that activity's
 * presenter.
 */
package checkout;

import com.ixravel.checkout.CheckoutActivity;

public final class CheckoutHelper {

    public CheckoutHelper(CheckoutActivity activity) {
        this.activity = activity;
        activity.presenter = this;
    }

    public final CheckoutActivity activity;
}
