package com.ixravel.solosdk.api.models.objects.order;

public class OrderModifierItem {
    public OrderModifierItemAttributes getAttributes() { return null; }
}
