/*
 * Coordinates the coupon screen. It holds the campaign cache used to match coupon codes and the
 * accumulated paged list with its page count. It also starts the network calls whose callbacks
 * write back into these fields and update the view.
 */
package coupon;

import app.api.ApiClient;

import app.api2.NotificationApi;

import app.session.ApiConfig;

import app.ui.BaseFragment;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.notification.NotifData;

import java.util.ArrayList;
import java.util.LinkedList;

public final class CouponPresenter {
    public final BaseFragment view;

    public ArrayList<Campaign> campaigns = new ArrayList<>();
    public int totalPages = 0;
    public final LinkedList pagedCampaigns = new LinkedList<>();

    public CouponPresenter(final CouponView couponView) {
        new NotifData();
        // The view must also be a BaseFragment, otherwise this cast throws ClassCastException.
        this.view = (BaseFragment) couponView;
        couponView.setPresenter(this);
    }

    public final void loadNotification(final String _encodedID) {
        ApiClient apiClient = ApiClient.createCartApi();
        // Mode 2 makes NotificationCallback show the empty state whether the delete succeeds or
        // fails.
        NotificationCallback callback = new NotificationCallback(CouponPresenter.this, 2);
        apiClient.enqueue(((NotificationApi) apiClient.service).deleteNotification(ApiConfig.instance.getHeaders(), _encodedID), callback);
    }

    public final void applyCoupon(final String s) {
        if (this.campaigns.isEmpty()) {
            ApiClient.createCustomerApi().fetchCampaigns(new CouponLookupCallback(this, s));
            return;
        }
        for (Campaign campaign : this.campaigns) {
            if (campaign.getId().equalsIgnoreCase(s)) {
                ((CouponView) this.view).showCampaign(campaign);
                return;
            }
        }
        // no cached match: drop the cache and look the coupon up again
        this.campaigns.clear();
        // With the cache now empty, this call takes the fetch branch, so the recursion goes only
        // one level deep.
        this.applyCoupon(s);
    }

    public final void loadCampaigns(final int i) {
        ApiClient apiClient = ApiClient.createCartApi();
        String page = String.valueOf(i);
        // The callback clears pagedCampaigns when i is 1.
        CampaignPageCallback callback = new CampaignPageCallback(this, i);
        apiClient.enqueue(((NotificationApi) apiClient.service).fetchNotifications(page, ApiConfig.instance.getHeaders()), callback);
    }
}
