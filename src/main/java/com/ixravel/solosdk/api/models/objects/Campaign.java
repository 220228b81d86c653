package com.ixravel.solosdk.api.models.objects;

public class Campaign {
    public CampaignAttributes getAttributes() { return null; }
}
