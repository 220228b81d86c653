/*
 * Handles the close and add-to-bag buttons of PromoDialogFragment. Action 0 dismisses the dialog.
 * Any other action applies the selected promo, either directly through the cart coordinator's
 * closeCart or, when a coupon code is already stored, after a confirmation prompt from the host
 * NavigationActivity.
 */
package app.cart.ui;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.NavigationActivity;

import app.account.ui.CancelClickListener;
import app.core.AppPreferences;
import app.menu2.DialogClickListener;
import requests.PromoSelectionListener;

public final class PromoNavigationClickListener implements View.OnClickListener {
  public final int actionId;
  public final PromoDialogFragment dialog;

  public PromoNavigationClickListener(PromoDialogFragment dialog, int i) {
    this.actionId = i;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    switch (this.actionId) {
      case 0:
        this.dialog.dismiss();
        break;
      default:
        PromoDialogFragment promoDialogFragment = this.dialog;
        // With nothing selected (-1), the click is ignored.
        if (promoDialogFragment.adapter.selectedPosition != -1) {
          // Set first, so that when the dialog is later dismissed, onDismiss leaves the cart's
          // coupon dialog open.
          promoDialogFragment.discountApplied = true;
          if (AppPreferences.getInstance().getCouponCode() != null) {
            try {
              // A host that is not a NavigationActivity throws here. The catch only prints the
              // exception, so no prompt is shown.
              BaseActivity navigationActivity = (NavigationActivity) promoDialogFragment.getActivity();
              if (navigationActivity != null) {
                navigationActivity.showPromptAlertDialog("", AppPreferences
                                .getInstance().translateOrDefault("one_discount_only_message",
                                        "You can only apply one discount at a time. Currently applied discount will be removed"),
                        AppPreferences.getInstance().translate("ok").toUpperCase(),
                        new DialogClickListener(promoDialogFragment, 4),
                        AppPreferences.getInstance().translate("cancel").toUpperCase(),
                        new CancelClickListener(3));
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
          } else {
            // With no coupon stored, the promo is applied directly by passing the adapter's
            // selected row index. Nothing happens if no coordinator is set.
            PromoSelectionListener cartCoordinator = promoDialogFragment.cartCoordinator;
            if (cartCoordinator != null) {
              cartCoordinator.closeCart(promoDialogFragment.adapter.selectedPosition, false);
            }
          }
        }
        break;
    }
  }
}
