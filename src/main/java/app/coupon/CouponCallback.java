/*
 * Handles responses for a coupon presenter. With kind 0 it turns a campaign list response into
 * Campaign objects, attaches the included promotions and filters them by order type before passing
 * them to the view. With any other kind it treats the response as a claim result. A claim either
 * fails with the server's error, continues into an allergen lookup for item promotions, or stores
 * the presenter's campaign in AppPreferences and reports success. Both paths read or overwrite the
 * presenter's items, campaign and view, so the presenter must have those set before the callback
 * runs.
 */
package app.coupon;

import app.api.ApiClient;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.measurement.service.NavigationBinding;
import app.sensor.AnalyticsHolder;
import app.session.ResponseCallback;
import app.util.GsonProvider;

import com.google.gson.Gson;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.OrderType;
import com.ixravel.solosdk.api.models.objects.Promotion;
import com.ixravel.util.handler.ErrorHandler;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

public final class CouponCallback
        implements ResponseCallback {

    /**
     * 0 selects campaign-list handling; any other value makes both onSuccess and onError treat the
     * response as a claim result.
     */
    public final int kind;

    /**
     * Presenter whose items list is rewritten on a list load, and whose campaign and view are read
     * on a claim.
     */
    public final CouponPresenter holder;

    public CouponCallback(CouponPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onSuccess(Object o) {
        switch (kind) {
            case 0:
                CouponPresenter local = holder;
                JSONObject json;
                try {
                    // A body that is not valid JSON, or that lacks the data array, goes to the
                    // JSONException handler below, which only logs and never calls the view.
                    json = new JSONObject(o.toString());
                    local.items.clear();
                    Gson gson = GsonProvider.getGson();
                    JSONArray array = json.getJSONArray("data");
                    String str1 = array.toString();
                    Type type = new CampaignListType().getType();
                    // CampaignListType lets Gson build a fresh ArrayList of Campaign from the data
                    // array, and that list replaces the presenter's; the earlier clear only
                    // empties the old list object.
                    local.items = gson.fromJson(str1, type);
                    boolean includedExists = json.has("included");

                    // Without an included section the campaigns go to the view as parsed, with no
                    // promotions attached and no filtering.
                    if(includedExists) {
                        Gson gson2 = GsonProvider.getGson();
                        JSONArray promotions = json.getJSONArray("included");
                        String str2 = promotions.toString();
                        Type promoType = new PromotionListType().getType();
                        List included = gson2.fromJson(str2, promoType);
                        // Indexes promotions by id so each campaign's promotionId finds its
                        // Promotion in one lookup; a duplicate id keeps the last one, and an
                        // unknown id leaves that campaign's promotion null.
                        Map promoMap = new HashMap();
                        for (Object e:included) {
                            Promotion promo = (Promotion) e;
                            promoMap.put(promo.getId(), promo);
                        }

                        for (Campaign c: local.items) {
                            Promotion p = (Promotion) promoMap.get(c.getAttributes().getPromotionId());
                            c.setPromotion(p);
                        }
                        ArrayList<Campaign> filtered = new ArrayList<>();
                        try {
                            for (Campaign c: local.items) {
                                // Campaigns with no matching promotion, or with a promotion that
                                // has no attributes, are dropped.
                                if(c.getPromotion() == null || c.getPromotion().getAttributes() == null) continue;
                                // Delivery promotions are kept only while the stored order type is
                                // DELIVERY, and every other promotion type is kept. For example,
                                // with order type PICKUP a delivery campaign is dropped and an
                                // item campaign is kept.
                                if(c.getPromotion().getAttributes().getType().equalsIgnoreCase("delivery")) {
                                    if(AppPreferences.getInstance().getOrderType() == OrderType.DELIVERY){
                                        filtered.add(c);
                                    }
                                    continue;
                                }
                                filtered.add(c);
                            }
                        } catch (Exception ex){
                            // A failure part way through, such as a null promotion type, ends the
                            // loop early, and only the campaigns accepted before it remain.
                            ex.printStackTrace();
                        }
                        local.items.clear();
                        local.items.addAll(filtered);
                    }
                    ((CouponView) local.view).onCampaignsLoaded(local.items);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    AppUtils.logObject("");
                }
            break;
            default:
                Object obj2 = o;
                CouponPresenter local2 = holder;
                JSONObject json2;
                try {
                    json2 = new JSONObject(obj2.toString());
                    // A present, non-null error field ends the claim as failed with the server's
                    // text, not marked critical.
                    if (json2.has("error") && !json2.isNull("error")) {
                        ((CouponView) local2.view).onClaimFailed(json2.getString("error"), false);
                        return;
                    }
                    Promotion promotion = local2.campaign.getPromotion();
                    // Item promotions are not stored here. Instead, allergen info for the
                    // promotion's item is fetched, and the binding with code 21 carries the
                    // presenter and promotion on from there.
                    if(promotion != null && local2.campaign.getPromotion().getAttributes().getType().equalsIgnoreCase("item")) {
                        Promotion promotion2 = local2.campaign.getPromotion();
                        if(promotion2 != null) {
                            String itemId = promotion2.getAttributes().getItemId();
                            ApiClient.createAllergenApi().fetchAllergenInfo(itemId, new NavigationBinding(21, local2, promotion2));
                            return;
                        }
                        ((CouponView) local2.view).onClaimFailed(AppPreferences.getInstance().translateOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."), false);
                        return;
                    }
                    List emptyList = Collections.emptyList();
                    HashSet hashSet = new HashSet(emptyList);
                    if (hashSet.contains(AppUtils.getApplicationKey())) {
                        MixpanelAPI tracker = AnalyticsHolder.tracker;
                        if (tracker != null && !tracker.hasOptedOutTracking()) {
                            tracker.track("apply_promo");
                        }
                    }
                    // Records the claimed campaign and its promotion as the active ones, and
                    // clears any pending menu item and campaign-to-add, before the view is told of
                    // success.
                    AppPreferences.getInstance().setCampaignPromo(local2.campaign);
                    AppPreferences.getInstance().setCampaignPromotion(local2.campaign.getPromotion());
                    AppPreferences.getInstance().setCampaignPromotionMenuItem(null);
                    AppPreferences.getInstance().setCampaignToAdd(null);
                    ((CouponView) local2.view).onClaimSucceeded();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // A malformed claim response is reported through onError, which shows the
                    // generic not-eligible message.
                    onError("");
                }
                break;
    }




    }

    @Override
    public final void onError(Object o) {

        // For kind 0 the error is only logged. Claim errors also show a failure message that
        // ErrorHandler takes from the error object, falling back to the translated not-eligible
        // text.
        switch (kind) {
            case 0:
                AppUtils.logObject(o);
                break;
            default:
                AppUtils.logObject(o);
                ((CouponView) holder.view).onClaimFailed(ErrorHandler.getErrorMessage(o, AppPreferences.getInstance().translateOrDefault("you_are_not_eligible_to_claim_the_promotion", "You are not eligible to claim the promotion."), null), false);
        }
    }
}
