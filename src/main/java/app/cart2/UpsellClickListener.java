/*
 * One click listener whose action is chosen by kind. Kind 0 closes the upsell screen, and kind 1
 * continues checkout. Any other kind changes the quantity of a row. The stored view is cast to
 * UpsellActivity for kinds 0 and 1 and to UpsellViewHolder otherwise, so callers must pass the
 * matching object.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;

import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.upsell.UpsellActivity;
import com.ixravel.upsell.UpsellViewHolder;

public final class UpsellClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuView view;

    public UpsellClickListener(MenuView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((UpsellActivity) this.view).finish();
                break;
            case 1:
                UpsellActivity upsell = (UpsellActivity) this.view;
                // When skipping is allowed, the order is not submitted here; the user goes
                // straight to payment and this screen closes.
                if (upsell.skipEnabled) {
                    upsell.dismissDialogs();
                    Intent intent = new Intent(upsell, PaymentActivity.class);
                    // Scheduling extras are passed on only for scheduled orders.
                    if (upsell.isScheduled) {
                        intent.putExtra("isScheduled", true);
                        intent.putExtra("goodSelectedDate", upsell.selectedDate);
                        intent.putExtra("goodDaySelected", upsell.selectedDay);
                    }
                    // The total is forwarded from this screen's own intent and defaults to 0.0 if
                    // it is absent.
                    intent.putExtra("totalPrice", upsell.getIntent().getDoubleExtra("totalPrice", 0.0D));
                    upsell.startActivity(intent);
                    upsell.finish();
                } else {
                    // Otherwise a loading dialog is shown and the presenter submits the order.
                    upsell.showLoadingDialog();
                    upsell.presenter.submitOrder();
                }
                break;
            default:
                UpsellViewHolder holder = (UpsellViewHolder) this.view;
                // The row is identified by the holder's current adapter position at click time.
                holder.presenter.changeQuantity(holder.getAdapterPosition(), true);
                break;
        }
    }
}
