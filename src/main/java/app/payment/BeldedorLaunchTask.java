package app.payment;

import android.content.Intent;

import com.ixravel.payment.views.BeldedorActivity;
import com.ixravel.payment.views.PaymentActivity;

/**
 * Opens BeldedorActivity with the order details as extras, and its result comes back through the
 * activity's launcher.
 */
public final class BeldedorLaunchTask implements Runnable {

    public final PaymentActivity activity;
    public final String orderId;
    public final double amount;
    public final String menuItems;
    public final String apiKey;

    public BeldedorLaunchTask(final PaymentActivity activity, final String orderId, final double amount, final String menuItems, final String apiKey) {
        this.activity = activity;
        this.orderId = orderId;
        this.amount = amount;
        this.menuItems = menuItems;
        this.apiKey = apiKey;
    }

    @Override
    public final void run() {
        PaymentActivity activity = this.activity;
        Intent intent = new Intent(activity, com.ixravel.payment.views.BeldedorActivity.class);
        intent.putExtra("order_id", this.orderId);
        // Stored as a double extra, so the receiver must read it with getDoubleExtra.
        intent.putExtra("order_amount", this.amount);
        intent.putExtra("menu_items", this.menuItems);
        intent.putExtra("api_key", this.apiKey);
        // Launching through this launcher is what routes the Beldedor result back to the activity's
        // result callback.
        activity.datePickerLauncher.launch(intent);
    }
}
