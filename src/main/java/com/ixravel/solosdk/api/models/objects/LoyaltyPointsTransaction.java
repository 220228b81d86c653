package com.ixravel.solosdk.api.models.objects;

public class LoyaltyPointsTransaction {
}
