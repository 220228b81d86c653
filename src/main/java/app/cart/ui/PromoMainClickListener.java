/*
 * Handles clicks for a MenuPromosDialogFragment. Action 0 dismisses the dialog. Any other action
 * id checks the adapter's selection, marks the dialog finished and, when a coupon code is already
 * stored, asks the host MainActivity to confirm, because only one discount may be active at a
 * time.
 */
package app.cart.ui;

import android.view.View;

import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;

import app.account.ui.CancelClickListener;
import app.core.AppPreferences;
import app.menu2.DialogClickListener;

public final class PromoMainClickListener implements View.OnClickListener {
  /**
   * 0 dismisses the dialog; every other value takes the default branch.
   */
  public final int actionId;
  public final MenuPromosDialogFragment dialog;

  public PromoMainClickListener(MenuPromosDialogFragment dialog, int i) {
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
        MenuPromosDialogFragment promoDialogFragment = this.dialog;
        // -1 means no row is selected, and in that case the click does nothing.
        if (promoDialogFragment.adapter.selectedPosition != -1) {
          promoDialogFragment.finished = true;
          if (AppPreferences.getInstance().getCouponCode() == null) {
            int selectedPosition = promoDialogFragment.adapter.selectedPosition;
            // no handler is available for this path, so it always fails with a NullPointerException
            throw null;
          }
          // The cast to MainActivity throws if the host is another activity. That exception is
          // caught and only printed, so no prompt is shown.
          try {
            BaseActivity mainActivity = (MainActivity) promoDialogFragment.getActivity();
            if (mainActivity != null) {
              mainActivity.showPromptAlertDialog("", AppPreferences
                              .getInstance().translateOrDefault("one_discount_only_message",
                                      "You can only apply one discount at a time. Currently applied discount will be removed"),
                      AppPreferences.getInstance().translate("ok").toUpperCase(),
                      new DialogClickListener(promoDialogFragment, 3),
                      AppPreferences.getInstance().translate("cancel").toUpperCase(),
                      new CancelClickListener(2));
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
    }
  }
}
