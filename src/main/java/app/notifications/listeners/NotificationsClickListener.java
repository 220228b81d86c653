/*
 * Click handler on the notifications screen that offers the clear-all dialog only when there is
 * something to clear. Both mode branches run the same check, so the mode value does not change
 * behavior.
 */
package app.notifications.listeners;

import android.view.View;

import coupon.CouponPresenter;

import com.ixravel.notification.views.NotificationsFragment;

import java.util.Collection;

public final class NotificationsClickListener implements View.OnClickListener {
    public final int mode;
    public final NotificationsFragment fragment;

    public NotificationsClickListener(NotificationsFragment notificationsFragment, int i) {
        this.mode = i;
        this.fragment = notificationsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // The presenter and its pagedCampaigns collection are read at click time, not
                // captured at construction. If either is null or the collection is empty, the
                // click does nothing, so the dialog never offers to clear an empty list.
                CouponPresenter presenter = this.fragment.presenter;
                if (presenter != null) {
                    Collection items = presenter.pagedCampaigns;
                    if (items != null && !items.isEmpty()) {
                        // showClearAllDialog is static, so the fragment is passed in explicitly.
                        NotificationsFragment.showClearAllDialog(this.fragment);
                    }
                }
                return;
            }
            default: {
                CouponPresenter presenter = this.fragment.presenter;
                if (presenter != null) {
                    Collection items = presenter.pagedCampaigns;
                    if (items != null && !items.isEmpty()) {
                        NotificationsFragment.showClearAllDialog(this.fragment);
                    }
                }
                return;
            }
        }
    }
}
