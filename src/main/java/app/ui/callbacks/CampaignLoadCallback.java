/*
 * Handles two unrelated jobs, depending on which constructor built it. Built from a presenter and
 * a campaign id, it is a response callback. It parses campaigns from the JSON "data" array, joins
 * each to its promotion from the "included" array, and shows the campaign whose id matches. Built
 * from an activity and an intent, it is a flip listener that switches screens when the animation
 * ends.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.ixravel.main.MainActivity;
import com.ixravel.solosdk.api.models.objects.Campaign;
import com.ixravel.solosdk.api.models.objects.Promotion;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppUtils;
import app.util.GsonProvider;
import app.session.ResponseCallback;
import animation.FlipListener;

public final class CampaignLoadCallback implements ResponseCallback, FlipListener {
    /**
     * Holds either the presenter or the intent, depending on the constructor; each callback casts
     * it back to the type its constructor stored.
     */
    private final Object secondary;
    private final Object primary;

    public CampaignLoadCallback(Object presenter, String campaignId) {
        secondary = presenter;
        primary   = campaignId;
    }

    public CampaignLoadCallback(MainActivity activity, Intent intent) {
        primary   = activity;
        secondary = intent;
    }

    @Override
    public void onFlipComplete() {
        // Requires the activity/intent constructor; an object built from a presenter and id throws
        // ClassCastException here.
        MainActivity activity = (MainActivity) primary;
        Intent not = (Intent) secondary;
        activity.startActivity(not);
        // Passing 0, 0 suppresses the transition animation, and finish() takes the current
        // activity off the back stack.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    @Override
    public void onError(Object error) {
        AppUtils.logObject(error);
    }

    @Override
    public void onSuccess(Object response) {
        try {
            JSONObject campaignData = new JSONObject(response.toString());
            ArrayList<Campaign> campaigns =
                    GsonProvider.getGson()
                            .fromJson(campaignData.getJSONArray("data").toString(),
                                    new CampaignListTypeToken().getType());

            // Without an "included" array nothing is shown, even when a campaign id matches.
            if (!campaignData.has("included")) return;

            ArrayList<Promotion> promoList =
                    GsonProvider.getGson().fromJson(
                            campaignData.getJSONArray("included").toString(),
                            new PromotionListTypeToken().getType());

            HashMap<String, Promotion> promoMap = new HashMap<>();
            // Keyed by promotion id; a duplicate id keeps the last promotion in the array.
            for (Promotion p : promoList) { promoMap.put(p.getId(), p); }

            for (Campaign cp : campaigns) {
                // A campaign whose promotion id is absent from the map gets null.
                cp.setPromotion(promoMap.get(cp.getAttributes().getPromotionId()));
            }

            for (Campaign cp : campaigns) {
                // The match ignores case, so "AB12" matches "ab12", and only the first match is
                // shown. The presenter's activity is the PromotionView it was created from.
                if (cp.getId().equalsIgnoreCase((String) primary)) {
                    ((PromotionView) ((OrderHistoryPresenter) secondary).activity).showCampaign(cp);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logObject("");
        }
    }
}
