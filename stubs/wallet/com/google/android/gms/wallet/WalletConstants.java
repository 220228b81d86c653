/*
 * Stand-in for Google Pay's wallet constants (play-services-wallet is not served here): only the
 * environment values the payment SDK's Google Pay configuration names.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {
    public static final int ENVIRONMENT_PRODUCTION = 1;
    public static final int ENVIRONMENT_TEST = 3;

    private WalletConstants() {
    }
}
