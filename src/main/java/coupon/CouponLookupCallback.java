/*
 * Resolves a coupon code against a fresh campaign fetch. The data array replaces the presenter's
 * cached campaigns, and promotions from included are attached to campaigns by promotion id. The
 * first campaign whose id equals the code, ignoring case, is shown. An empty list or no match
 * shows a translated error, and any response failure or malformed body ends in showError through
 * onError.
 */
package coupon;

import app.session.ResponseCallback;

import app.core.AppPreferences;
import app.core.AppUtils;

import app.ui.BaseFragment;

import app.util.GsonProvider;

import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.util.handler.ErrorHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CouponLookupCallback implements ResponseCallback {
    /**
     * Compared to campaign ids with equalsIgnoreCase, so "ABC" matches a campaign id "abc".
     */
    public final String couponCode;
    public final CouponPresenter presenter;

    public CouponLookupCallback(final CouponPresenter presenter, final String couponCode) {
        this.presenter = presenter;
        this.couponCode = couponCode;
    }

    @Override
    public void onError(final Object object) {
        // log object
        AppUtils.logObject(object);
        // The translated "an_error_occurred" text is passed to ErrorHandler as the fallback
        // message.
        final String errorMessage = ErrorHandler.getErrorMessage(object, AppPreferences.getInstance().translate("an_error_occurred"), null);
        ((CouponView) presenter.view).showError(errorMessage);
    }

    @Override
    public void onSuccess(final Object object) {
        try {
            // step 1. parse jsonObject from object
            final JSONObject jsonObject = new JSONObject(object.toString());
            // step 2. get ArrayList<Campaign> from "data" KEY
            final JSONArray jsonArray = jsonObject.getJSONArray("data");
            // parse campaigns from the json array
            presenter.campaigns = GsonProvider.getGson().fromJson(jsonArray.toString(), new CampaignListType().getType());
            // presenter.campaigns was replaced before any match is tried, so applyCoupon reuses
            // this list on later calls even when this lookup finds no match.
            final BaseFragment view = presenter.view;
            // step 3. check if campaigns not empty
            if (!presenter.campaigns.isEmpty()) {
                String string2;

                // Without "included" the campaigns keep no promotion and are still matched below.
                if (jsonObject.has("included")) {
                    // step 4. get ArrayList<Promotion> from "included" KEY
                    string2 = jsonObject.getJSONArray("included").toString();

                    final ArrayList<Promotion> promotions = GsonProvider.getGson().fromJson(string2, new PromotionListType().getType());
                    // step 5. configure promotionEntities
                    final HashMap<String, Promotion> promotionEntities = new HashMap<>();
                    for (final Promotion promotion: promotions) {
                        // Keyed by promotion id, so for a duplicate id the last promotion in the
                        // array wins.
                        promotionEntities.put(promotion.getId(), promotion);
                    }

                    for (final Campaign campaign: presenter.campaigns) {
                        // A campaign whose promotion id is absent from included gets a null
                        // promotion.
                        campaign.setPromotion(promotionEntities.get(campaign.getAttributes().getPromotionId()));
                    }
                }
                // step 6. iterate through campaigns
                for (final Campaign campaign: presenter.campaigns) {
                    // step 7. find campaign with matching couponCode of the user
                    if (campaign.getId().equalsIgnoreCase(couponCode)) {
                        ((CouponView) view).showCampaign(campaign);
                        // Stops at the first match, so later campaigns with the same id, ignoring
                        // case, are never shown.
                        return;
                    }
                }

                ((CouponView) view).showError(AppPreferences.getInstance().translateOrDefault("coupon_default_error", "Invalid coupon"));
            } else {

                ((CouponView) view).showError(AppPreferences.getInstance().translateOrDefault("coupon_default_error", "Invalid coupon"));

            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            // Routes a malformed body to onError so the view still gets an error message.
            onError("");
        }
    }
}
