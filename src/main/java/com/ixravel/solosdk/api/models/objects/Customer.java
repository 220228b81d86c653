package com.ixravel.solosdk.api.models.objects;

public class Customer {
    public CustomerAttributes getAttributes() { return null; }
}
