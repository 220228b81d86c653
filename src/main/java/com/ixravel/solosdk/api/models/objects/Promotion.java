package com.ixravel.solosdk.api.models.objects;

public class Promotion {
    public PromotionAttributes getAttributes() { return null; }
}
