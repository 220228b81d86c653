/*
 * Overriding getKoin points every lookup by implementers at the SDK's own Koin, not the global
 * one.
 */
package com.peldalio.sdk.android.di

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * The SDK's screens resolve their view models from the SDK's own Koin (PeldaLioKoinApp).
 */
internal interface PeldaLioSdkKoinComponent : KoinComponent {
    override fun getKoin(): Koin = PeldaLioKoinApp.getApp()
}
