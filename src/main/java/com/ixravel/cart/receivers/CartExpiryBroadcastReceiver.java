/*
 * Clears the shopping cart when the expiry broadcast arrives, choosing how by whether this process
 * is in the foreground. In the background it wipes the stored cart, coupons and any pending
 * transaction directly in preferences, then raises expiry flags. In the foreground it hands the
 * work to the activity currently shown. A cart quantity of 0 leaves everything untouched.
 */
package com.ixravel.cart.receivers;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.api.ApiClient;
import app.core.AppPreferences;
import callbacks.TransactionCallback;

import com.ixravel.base.BaseActivity;

import app.prefs.PreferenceUtils;

import java.util.ArrayList;

public class CartExpiryBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills the info for this process, and any importance other than
        // IMPORTANCE_FOREGROUND counts as background.
        ActivityManager.getMyMemoryState(appProcessInfo);

        boolean isBackground = appProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;

        if (AppPreferences.getInstance().getCartQuantity() != 0) {
            if (isBackground) {
                String transactionId = AppPreferences.getInstance().getMukafaaTransactionId();

                if (transactionId != null && !transactionId.isEmpty()) {
                    // The id is captured in transactionId before the stored record is reset, so
                    // the cancel request still receives it.
                    AppPreferences.getInstance().resetMukafaaTransaction();
                    ApiClient.createCustomerApi().cancelTransaction(transactionId, new TransactionCallback(17));
                }
                // clear the cart while the app is in the background
                AppPreferences.getInstance().setCartMenuItems(new ArrayList<>());
                AppPreferences.getInstance().setUpsell2(true);
                AppPreferences.getInstance().setCouponCode(null);
                AppPreferences.getInstance().setCouponName(null);
                AppPreferences.getInstance().setCouponMenuItem(null);
                AppPreferences.getInstance().setCouponToAdd(null);
                AppPreferences.getInstance().setCartExpired(true);
                PreferenceUtils.putBoolean(AppPreferences.getInstance().prefs, "ClearedFromBackground", true);
            } else {
                // With no current activity the broadcast is dropped, and the cart stays as it is.
                BaseActivity currentActivity = BaseActivity.currentActivity;
                if (currentActivity != null)
                    currentActivity.clearCart();

            }
        }
    }
}
