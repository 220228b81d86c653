package com.peldalio.sdk.android.utils

import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig

/**
 * Global configuration for the SDK.
 */
object PeldaLioSDKConfiguration {

    /**
     * Google Pay configuration.
     * Defaults to [NativeGooglePayConfig.default].
     */
    var googlePayConfig: NativeGooglePayConfig = NativeGooglePayConfig.default()
}
