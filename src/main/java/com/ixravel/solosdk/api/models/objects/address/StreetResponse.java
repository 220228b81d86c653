package com.ixravel.solosdk.api.models.objects.address;

public class StreetResponse {
}
