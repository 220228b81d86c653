package com.peldalio.sdk.android.core

import com.peldalio.sdk.android.common.DefaultPeldaLioSDK
import com.peldalio.sdk.android.googlePay.NativeGooglePayConfig
import com.peldalio.sdk.android.utils.PeldaLioSDKConfiguration
import com.peldalio.shared.di.PeldaLioStore
import com.peldalio.shared.util.DefaultLogManager

/**
 * Singleton; each setter writes shared global configuration, so values persist across every
 * instance built afterwards.
 */
object PeldaLioSDKBuilder {
    /**
     * Initializes and returns a new instance of PeldaLioSDK.
     *
     * @return A new [PeldaLioSDK] instance.
     */
    fun build(): PeldaLioSDK {
        DefaultLogManager.info("Building a new instance of PeldaLioSDK")
        // Each call creates a fresh instance; configuration set through this builder is shared
        // rather than copied into it.
        return DefaultPeldaLioSDK().also {
            DefaultLogManager.info("Successfully built PeldaLioSDK instance")
        }
    }

    /**
     * Configures native Google Pay settings.
     *
     * @param nativeGooglePayConfig Configuration settings for Google Pay.
     * @return Updated [PeldaLioSDKBuilder] instance.
     */
    fun setNativeGooglePayConfig(nativeGooglePayConfig: NativeGooglePayConfig): PeldaLioSDKBuilder {
        DefaultLogManager.info("set native Google Pay config")
        // Stored in PeldaLioSDKConfiguration, not on the builder, so later calls replace the
        // earlier config.
        PeldaLioSDKConfiguration.googlePayConfig = nativeGooglePayConfig
        return this
    }

    fun setPublicKey(publicKey: String): PeldaLioSDKBuilder {
        DefaultLogManager.info("set public API key")
        PeldaLioStore.setPublicKey(publicKey)
        return this
    }
}
