/*
 * Gson-mapped redemption code with its expires-at string. There are no getters, so only Gson fills
 * or reads these fields.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The code a loyalty redemption shows as a QR image.
 */
public class QrData implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("expires-at")
    private String expiresAt;
}
