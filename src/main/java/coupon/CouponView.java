/*
 * Screen contract driven by the coupon callbacks: a paged list with its page count, one matched
 * campaign, error text, a notification, or an empty state.
 */
package coupon;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;

import java.util.LinkedList;

public interface CouponView extends ScreenView {
    void showCampaigns(LinkedList list, int i);
    void showCampaign(Campaign campaign);
    void showError(String str);
    void showNotification(NotifData notifData);
    void showEmpty();
}
