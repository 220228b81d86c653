/*
 * Holds a campaign, filled by Gson through the annotations or by parseCoupon from an org.json
 * coupon, which reads the same type, id and attributes keys. The promotion is never parsed here:
 * it stays null until setPromotion or a Gson "promotion" key supplies one.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.json.JSONObject;

/**
 * A campaign (or a coupon shown as one): its attributes and the promotion it applies.
 */
public class Campaign {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private CampaignAttributes attributes = new CampaignAttributes();

    /**
     * Null unless supplied, so callers check it before use.
     */
    @SerializedName("promotion")
    private Promotion promotion;

    /**
     * A coupon as a campaign: id, type and attributes; the promotion is set by the caller.
     */
    public static Campaign parseCoupon(JSONObject json) {
        Campaign campaign = new Campaign();
        campaign.type = JSONObjectExt.toString(json, "type");
        campaign.id = JSONObjectExt.toString(json, "id");
        JSONObject attributes = json.optJSONObject("attributes");
        // A missing or non-object "attributes" keeps the default CampaignAttributes, so
        // getAttributes is not null after parseCoupon.
        if (attributes != null) {
            campaign.attributes = CampaignAttributes.parsCampaignAttributes(attributes);
        }
        return campaign;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public CampaignAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CampaignAttributes attributes) {
        this.attributes = attributes;
    }

    public Promotion getPromotion() {
        return promotion;
    }

    public void setPromotion(Promotion promotion) {
        this.promotion = promotion;
    }
}
