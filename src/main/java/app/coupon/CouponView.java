package app.coupon;

import app.ui.ScreenView;

import com.ixravel.solosdk.api.models.objects.Campaign;

import java.util.ArrayList;

/**
 * Contract the coupon presenter reports campaign loading and claim results to.
 */
public interface CouponView extends ScreenView {

    void onCampaignsLoaded(ArrayList<Campaign> campaigns);
    /**
     * Every call in CouponCallback passes false for isCritical.
     */
    void onClaimFailed(String message, boolean isCritical);
    void onClaimSucceeded();

    /** A message from the presenter: a parse failure (isError) or a hint such as an empty cart. */
    void showMessage(String message, boolean isError);

}
