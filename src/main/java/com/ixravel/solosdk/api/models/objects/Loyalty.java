package com.ixravel.solosdk.api.models.objects;

public class Loyalty {
    public LoyaltyAttributes getAttributes() { return null; }
}
