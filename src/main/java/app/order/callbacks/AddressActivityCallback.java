/*
 * No-argument Kotlin callback that closes AddressActivity with result -1 (Activity.RESULT_OK) once
 * an order type is chosen. It first dismisses the update-address dialog and then the activity's
 * other dialogs. When the screen was not opened from subscriptions or account, it logs the choice
 * as an OrderTypeSelection metric and, if opened from the cart, sets the global needsReload flag.
 * The two branches differ only in their transition animations, and finish() runs after either one.
 */
package app.order.callbacks;

import com.ixravel.order.views.AddressActivity;

import java.util.HashMap;

import flags.AnalyticsConstants;
import app.core.AppUtils;
import kotlin.jvm.functions.Function0;

public final class AddressActivityCallback implements Function0 {
    public final AddressActivity activity;
    public final String orderType;

    public AddressActivityCallback(AddressActivity activity, String orderType) {
        this.activity = activity;
        this.orderType = orderType;
    }

    @Override
    public final Object invoke() {
        // The isVisible and isAdded checks keep dismissAllowingStateLoss from running on a dialog
        // that is null, hidden or detached.
        if (this.activity.updateAddressDialog != null && this.activity.updateAddressDialog.isVisible() && this.activity.updateAddressDialog.isAdded()) {
            this.activity.updateAddressDialog.dismissAllowingStateLoss();
        }

        this.activity.dismissDialogs();
        if (!this.activity.fromSubs && !this.activity.fromAccount) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("Delivery", this.orderType);
            this.activity.logEventAttributesMetric("OrderTypeSelection", attributes, null, 0.0);
            if (this.activity.fromCart) {
                AnalyticsConstants.needsReload = true;
            }

            this.activity.setResult(-1);
            this.activity.overridePendingTransition(AppUtils.getSlideOutRightAnim(), AppUtils.getSlideOutAnim());
        } else {
            this.activity.setResult(-1);
            this.activity.overridePendingTransition(AppUtils.getTransitionInAnim(), AppUtils.getTransitionOutAnim());
        }

        this.activity.finish();
        return null;
    }
}
