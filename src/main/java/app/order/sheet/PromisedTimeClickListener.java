/*
 * Every button dismisses the sheet first and then acts on its fragment. Kind 1 tells the
 * presenter, if there is one, that the time was confirmed. Kind 2 starts OrderTypeActivity with
 * cart set to true, provided the fragment still has an activity. Kind 0, and any other value, only
 * dismisses.
 */
package app.order.sheet;

import android.content.Intent;
import android.view.View;

import com.ixravel.order.views.OrderTypeActivity;

/**
 * The promised time sheet's buttons: 0 closes it, 1 accepts the time (the sheet closes and the
 * cart goes on as its presenter is told), 2 closes it and opens the order type screen to change
 * the location, from the cart (back returns there).
 */
public final class PromisedTimeClickListener implements View.OnClickListener {
    private final PromisedTimeDialogFragment fragment;
    private final int kind;

    public PromisedTimeClickListener(PromisedTimeDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
        if (kind == 1 && fragment.presenter != null) {
            fragment.presenter.onConfirmed();
        }
        if (kind == 2 && fragment.getActivity() != null) {
            fragment.startActivity(new Intent(fragment.getActivity(), OrderTypeActivity.class).putExtra("cart", true));
        }
    }
}
