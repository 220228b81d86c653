package com.ixravel.solosdk.api.models.objects.elvetro;

public class CarMaker {
}
