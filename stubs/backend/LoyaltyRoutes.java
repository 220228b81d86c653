/*
 * Part of the backend stand-in (see BackendServer): the digital coupon claim. A signed-in customer claims a campaign
 * for the cart it sends; the claim is kept, so a campaign with a limit per customer is refused once the customer's
 * claims and orders with it reach the limit. Points, tiers, transactions and in-store redemptions are served by AccountRoutes, points earned on orders by OrderRoutes.
 */
package com.ixravel.stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.ixravel.stub.backend.BackendServer.*;
import static com.ixravel.stub.backend.State.num;
import static com.ixravel.stub.backend.State.str;

final class LoyaltyRoutes {
    private final State s;
    /** Claims made: customer id and campaign id of each. */
    private final List<String[]> claims = new ArrayList<>();

    private LoyaltyRoutes(State s) {
        this.s = s;
    }

    static void register(BackendServer server) {
        LoyaltyRoutes l = new LoyaltyRoutes(server.state);
        server.on("POST", "campaigns/redemptions", l::claim);
    }

    private Resp claim(Req r) {
        if (r.account == null) return needLogin();
        String campaignId = str(r.body, "campaign-id");
        JsonObject campaign = null;
        for (JsonElement e : s.data.getAsJsonArray("campaigns"))
            if (e.getAsJsonObject().get("id").getAsString().equals(campaignId)) campaign = e.getAsJsonObject();
        if (campaign == null) return error(404, "invalid_promo", "No campaign " + campaignId);
        int limit = (int) num(campaign, "limit-per-customer");
        int claimed = 0;
        for (String[] c : claims) if (c[0].equals(r.account.id) && c[1].equals(campaignId)) claimed++;
        String refusal = OrderRoutes.refusal(campaign, r.account, s);
        if (refusal == null && limit > 0 && claimed >= limit) refusal = "promo_limit_reached";
        if (refusal != null) return json(422, errorBody(refusal, campaign));
        claims.add(new String[]{r.account.id, campaignId});
        JsonObject attrs = new JsonObject();
        attrs.addProperty("campaign-id", campaignId);
        attrs.addProperty("customer-id", r.account.id);
        attrs.addProperty("coupon-code", str(campaign, "code"));
        attrs.add("total", r.body.get("total"));
        return json(201, AccountRoutes.docBody(resource("campaign-redemption", String.valueOf(claims.size()), attrs)));
    }

    private static JsonObject errorBody(String code, JsonObject campaign) {
        JsonObject body = new JsonObject();
        body.add("error", OrderRoutes.errorObject(code, campaign));
        return body;
    }
}
