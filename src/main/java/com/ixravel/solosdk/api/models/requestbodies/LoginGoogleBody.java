package com.ixravel.solosdk.api.models.requestbodies;

public class LoginGoogleBody {
}
