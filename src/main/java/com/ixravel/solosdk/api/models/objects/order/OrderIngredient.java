package com.ixravel.solosdk.api.models.objects.order;

public class OrderIngredient {
}
