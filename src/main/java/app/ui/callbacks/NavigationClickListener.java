/*
 * Click listener with a fixed index, chosen at construction, that selects which screen's static
 * field onClick reads; the value read is not kept, so a click leaves no state behind.
 */
package app.ui.callbacks;

import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;

public final class NavigationClickListener implements View.OnClickListener {

    private final int index;

    public NavigationClickListener(int index) {
        this.index = index;
    }

    private final void handleClick(View view) {}

    // Each case only reads the static state of the screen it belongs to.
    @Override
    public final void onClick(View view) {
        // Index 1 reads nothing, and any index outside 0 to 2 falls to the default case.
        switch (this.index) {
            case 0: {
                MainActivity activity = MainActivity.instance;
                return;
            }
            case 1:
                break;
            case 2: {
                int value = PaymentActivity.defaultValue;
                break;
            }
            default: {
                int value = PreMadeStep1Activity.DEFAULT_INDEX;
                return;
            }
        }
    }
}
