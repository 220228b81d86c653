/*
 * Process-wide holder for the public key, a cross-platform version string and the card form
 * configuration, each kept in an AtomicReference so a write on one thread is seen by reads on
 * another. The key and version start as null, while the configuration starts as a default
 * CardFormConfiguration, so reading it never yields null.
 */
package com.peldalio.shared.di

import java.util.concurrent.atomic.AtomicReference
import com.peldalio.shared.securevault.models.CardFormConfiguration

object PeldaLioStore {
    private val cardFormConfigurationAtomic = AtomicReference(CardFormConfiguration())
    
    private val publicKeyAtomic = AtomicReference<String?>(null)
    private val crossPlatformVerionAtomic = AtomicReference<String?>(null)

    // Reading is module-internal, writing is public.
    internal val publicKey: String?
        get() = publicKeyAtomic.get()

    fun setPublicKey(value: String?) {
        publicKeyAtomic.set(value)
    }

    internal val crossPlatformVersion: String?
        get() = crossPlatformVerionAtomic.get()

    fun setCrossPlatformVersion(value: String?) {
        crossPlatformVerionAtomic.set(value)
    }

    internal val cardFormConfiguration: CardFormConfiguration
        get() = cardFormConfigurationAtomic.get()

    /**
     * Replaces the whole configuration in one step, so readers see either the old object or the
     * new one.
     */
    fun setCardFormConfiguration(value: CardFormConfiguration) {
        cardFormConfigurationAtomic.set(value)
    }
}
