package com.ixravel.solosdk.api.models.objects.endpoint;

public class Endpoint {
}
