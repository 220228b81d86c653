/*
 * Stand-in for Google Pay's payments client (play-services-wallet is not served here): it only keeps
 * the context and environment it was made for; no wallet stands behind it.
 */
package com.google.android.gms.wallet;

import android.content.Context;

/**
 * Lacks the library's isReadyToPay and loadPaymentData.
 */
public class PaymentsClient {
    private final Context context;
    private final int environment;

    PaymentsClient(Context context, int environment) {
        this.context = context;
        this.environment = environment;
    }
}
