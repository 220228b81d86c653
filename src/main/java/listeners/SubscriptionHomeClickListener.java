/*
 * Forwards a tap to the subscriptions home fragment: kind 0 calls its blocker handler and every
 * other kind its filter handler, so the listener keeps no state beyond its two fields.
 */
package listeners;

import android.view.View;

import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;

/** The subscriptions home's taps (bound in its _ViewBinding): 0 the loading blocker, 1 the filter. */
public final class SubscriptionHomeClickListener implements View.OnClickListener {
    public final SubscriptionHomeFragment fragment;
    public final int kind;

    public SubscriptionHomeClickListener(SubscriptionHomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            fragment.blocker();
        } else {
            fragment.filter();
        }
    }
}
