package com.ixravel.solosdk.api.models.kotlin;

public class PeldaLioRequestIntent {
}
