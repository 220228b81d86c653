/*
 * Dialog button handler shared by several screens. The action code chosen at construction decides
 * which type the target is cast to and what the click does: going back on the menu item or browser
 * screen, opening app settings, closing the cart with the selected promo, clearing the stored
 * coupon, or popping the order screen. The target must match the type expected for its code, or
 * the cast fails.
 */
package app.menu2;

import app.cart.ui.PromoDialogFragment;
import app.cart.ui.MenuPromosDialogFragment;
import app.core.AppPreferences;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixravel.browser.BrowserActivity;
import com.ixravel.history.views.OrderFragment;
import com.ixravel.menu.views.MenuItemActivity;
import com.ixravel.order.views.AddressActivity;
import com.ixravel.promotions.views.PromotionFragment;

import app.navigation.NavigationHelper;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                ((MenuItemActivity) target).onBackPressed();
                break;
            case 1:
                ((BrowserActivity) target).onBackPressed();
                break;
            case 2:
                AddressActivity act = (AddressActivity) target;
                try {
                    // Opens this app's details page in system settings through the activity's
                    // pickerLauncher. If no activity can handle that intent, the general settings
                    // screen is started instead.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", act.getPackageName(), null));
                    if (intent.resolveActivity(act.getPackageManager()) != null) {
                        act.pickerLauncher.launch(intent);
                    } else {
                        act.startActivity(new Intent(Settings.ACTION_SETTINGS));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                MenuPromosDialogFragment dlg = (MenuPromosDialogFragment) target;
                int promoIndex = dlg.adapter.selectedPosition;
                throw null;
            case 4:
                PromoDialogFragment dialogFrag = (PromoDialogFragment) target;
                // With no cart coordinator the click does nothing; otherwise the adapter's
                // selected position is passed along with true.
                if (dialogFrag.cartCoordinator != null) {
                    dialogFrag.cartCoordinator.closeCart(dialogFrag.adapter.selectedPosition, true);
                }
                break;
            case 5:
                // All four coupon preferences are cleared before the dialog is dismissed and the
                // promotion fragment returns with the "avail" action.
                AppPreferences.getInstance().setCouponCode(null);
                AppPreferences.getInstance().setCouponName(null);
                AppPreferences.getInstance().setCouponMenuItem(null);
                AppPreferences.getInstance().setCouponToAdd(null);
                dialog.dismiss();
                ((PromotionFragment) target).returnWithAction("avail");
                break;
            default:
                OrderFragment frag = (OrderFragment) target;
                // Closes the order screen while the fragment is attached.
                if (frag.isAdded()) {
                    NavigationHelper.INSTANCE.findNavController(frag).popBackStack();
                }
                break;
        }
    }
}
