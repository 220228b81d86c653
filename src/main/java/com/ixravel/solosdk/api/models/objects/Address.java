package com.ixravel.solosdk.api.models.objects;

public class Address {
    public AddressAttributes getAttributes() { return null; }
}
