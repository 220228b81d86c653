/*
 * Stand-in for Google Pay's payment result (play-services-wallet is not served here): the JSON that a
 * result intent carries under EXTRA_PAYMENT_DATA, or null when it carries none (always, without a wallet).
 */
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";
    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    public static PaymentData getFromIntent(Intent intent) {
        // Reads a String extra; the library stores serialized parcel bytes there.
        String json = intent.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
